/*
 * Coordinates the ranking screen in three steps. First a race is picked: the stored one via
 * RankingLoader, one passed to getRace, or the current one on refresh. Then showRace loads that
 * race's enabled rankings and chooses one, and selectRanking loads its results page by page into
 * participantEntries. The last race and ranking ids are written to AppPreferences as each step
 * runs, which is how the next opening and RankingListFragmentDirections find them. Result loads go
 * through resultsJob: a new first page cancels the running load, and a next page starts only when
 * nothing is loading.
 */
package nu.veldezo.event_core.feature.ranking

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import app.preferences.AppPreferences
import display.RankingItem
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RankingFilterStore
import repository.RankingRepository
import app.race.display.ParticipantStats
import routing.Navigator

/**
 * The rankings of a race of the selected event and the results of the chosen ranking, a page at a
 * time. The race and ranking last viewed are kept in the preferences, so the list opens on them.
 */
@HiltViewModel
class RankingViewModel @Inject constructor(
    private val rankingRepository: RankingRepository,
    private val eventRepository: EventRepository,
    private val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    val navigator: Navigator,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "rankings")

    /**
     * The same object as analytics, exposed under a second name.
     */
    @JvmField
    val analyticsTracker = analytics

    /** The user's own participant in a ranking: the race they take part in. */
    data class LinkedParticipant(val participation: Participation?)

    data class Participation(val participant: Participant)

    /** Loads the race and ranking last viewed, or the event's first race. */
    inner class RankingLoader {
        /**
         * If no race is stored, or the stored id is not among the event's races, the first race is
         * shown. With no races nothing happens.
         */
        fun registerFromStart() {
            val raceId = AppPreferences.lastViewedRankingRaceId
            viewModelScope.launch {
                val races = eventRaces()
                val race = races.firstOrNull { it.id == raceId } ?: races.firstOrNull() ?: return@launch
                showRace(race)
            }
        }
    }

    val rankingLoader = RankingLoader()

    /**
     * Seeded from ActiveEventManager at creation and updated every time eventRaces runs.
     */
    private val _selectedEvent = MutableLiveData(ActiveEventManager.hasSelectedEvent())

    /** Whether an event is selected, without which there is nothing to rank. */
    val selectedEvent: LiveData<Boolean> = _selectedEvent

    private val _race = MutableLiveData<Race>()
    val race: LiveData<Race> = _race

    /** The race and the ranking shown, for the Java observers. */
    @JvmField
    val raceLiveData: LiveData<Race> = _race

    /**
     * Set by selectRanking; it stays null until a ranking is chosen.
     */
    @JvmField
    val rankingLiveData = MutableLiveData<Ranking?>()

    /**
     * selectRace clears it and showRace sets it, so it is null between a choice in the race list
     * and that race being loaded.
     */
    private val _selectedRace = MutableLiveData<Race?>()
    val selectedRace: LiveData<Race?> = _selectedRace

    private val _rankings = MutableLiveData<List<RankingItem>>()
    val rankings: LiveData<List<RankingItem>> = _rankings

    /**
     * Holds Participant rows plus, at most, one trailing "load_next" String, hence List<Any>.
     */
    private val _participantEntries = MutableLiveData<List<Any>>()

    /** The results of the ranking shown, with a "load_next" row while there are more pages. */
    val participantEntries: LiveData<List<Any>> = _participantEntries

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    /** The filter saved for the race, applied to the rankings that use filters. */
    @JvmField
    val filter = MutableLiveData<RankingFilter?>()

    /**
     * True only when a filter exists and its map is non-empty; a null filter counts as unfiltered.
     */
    val listIsFiltered: LiveData<Boolean> = filter.map { !it?.filters.isNullOrEmpty() }

    /** The user's own participant, when their profile is linked to one. */
    val lastParticipant: LiveData<LinkedParticipant?> =
        profileRepository.getProfileLiveData().map { profile -> profile?.participant?.let { LinkedParticipant(Participation(it)) } }

    val lastEvent: LiveData<Event?> = ActiveEventManager.currentEventLiveData

    /** The colour of the race's state: primary while it runs, secondary once it is over. */
    val raceStatusColor: LiveData<Int> = _race.map {
        // BEFORE and AFTER map to the same colour, so only a running race differs.
        when (it.state) {
            RaceState.BEFORE -> R.color.white_opaque_80p
            RaceState.DURING -> R.color.green
            RaceState.AFTER -> R.color.white_opaque_80p
        }
    }

    /** The winner of the ranking shown, once there is a result. */
    val finisher: LiveData<Participant?> = _participantEntries.map { entries ->
        entries.filterIsInstance<Participant>().firstOrNull { it.result != null }
    }

    /** The winner's time. */
    val finishTime: LiveData<String?> = finisher.map { it?.formattedTime() }

    @JvmField
    var rankingJob: Job? = null

    /** The live estimate of the user's own participant in the race shown, with the race's state. */
    @JvmField
    val statsLiveData = MutableLiveData<Pair<ParticipantStats, RaceState>>()

    /**
     * selectedRanking and pagination describe the list currently in participantEntries.
     * loadMoreResults needs both, so no further page is requested before a first page has loaded.
     */
    private var selectedRanking: Ranking? = null
    private var pagination: Pagination? = null
    private var resultsJob: Job? = null

    /**
     * Returns the selected event's races, local copy first, and updates selectedEvent. An event id
     * of -1 means no event and returns an empty list without a lookup.
     */
    private suspend fun eventRaces(): List<Race> {
        val eventId = ActiveEventManager.selectedEventId
        _selectedEvent.value = eventId != -1L
        if (eventId == -1L) return emptyList()
        val event = eventRepository.getLocalEvent(eventId) ?: eventRepository.getEvent(eventId)
        return event?.races.orEmpty()
    }

    /** Shows [raceId], chosen in the race list. */
    fun selectRace(raceId: Long) {
        // Only stores the choice and resets the stored ranking, so the race opens on its first
        // enabled ranking. Nothing is loaded here; loading happens where the stored ids are read,
        // in RankingLoader.
        AppPreferences.lastViewedRankingRaceId = raceId
        AppPreferences.lastViewedRankingId = null
        _selectedRace.value = null
    }

    /** Loads [raceId] and its rankings. */
    fun getRace(raceId: Long) {
        viewModelScope.launch {
            // An id that is not among the event's races is ignored.
            eventRaces().firstOrNull { it.id == raceId }?.let { showRace(it) }
        }
    }

    /**
     * The race is published before the network call, so it shows at once and the rankings follow.
     */
    private suspend fun showRace(race: Race) {
        _race.value = race
        _selectedRace.value = race
        // The saved filter is read for each race, replacing the filter of the previous race.
        filter.value = RankingFilterStore.get(race.id)
        AppPreferences.lastViewedRankingRaceId = race.id
        _isRefreshing.value = true
        // A failed request has no data and becomes an empty list, which is handled like a race
        // without rankings. Disabled rankings are dropped.
        val rankings = rankingRepository.getRankings(race.id).data.orEmpty().filter { it.enabled }
        val lastId = AppPreferences.lastViewedRankingId
        // Example: a stored ranking id 7 among rankings [3, 7] selects 7. After selectRace has
        // reset the stored id to null, 3 is chosen.
        val ranking = rankings.firstOrNull { it.id == lastId } ?: rankings.firstOrNull()
        _rankings.value = rankings.map { RankingItem(it, it.id == ranking?.id) }
        if (ranking == null) {
            // Without a ranking the list is emptied and the refresh ends here; otherwise the load
            // started by selectRanking clears isRefreshing.
            _participantEntries.value = emptyList()
            _isRefreshing.value = false
        } else {
            selectRanking(ranking)
        }
    }

    /** Shows the results of [ranking]; a ranking that uses filters takes the race's saved filter. */
    fun selectRanking(ranking: Ranking) {
        selectedRanking = ranking
        rankingLiveData.value = ranking
        AppPreferences.lastViewedRankingId = ranking.id
        // The existing items are re-flagged rather than reloaded, so only the selected marker
        // moves.
        _rankings.value = _rankings.value.orEmpty().map { it.copy(selected = it.item.id == ranking.id) }
        // Rankings that do not use filters always load unfiltered, whatever filter is saved.
        val filters = if (ranking.usesFilters) filter.value?.filters.orEmpty() else emptyMap()
        loadRanking(ranking.raceId, ranking.id, filters)
    }

    /** Keeps the filter chosen in the filter screen (JSON) for its race and shows the ranking with it. */
    fun applyFilter(json: String) {
        // Invalid or null JSON is ignored. The filter is compared by equality, so choosing the
        // same filter again does not reload.
        val chosen = locator.ServiceLocator.moshi.adapter(RankingFilter::class.java).fromJson(json) ?: return
        if (chosen == filter.value) return
        RankingFilterStore.save(chosen)
        filter.value = chosen
        // Reloads the current ranking from its first page; selectRanking picks the new filter up
        // from filter.value.
        selectedRanking?.let { selectRanking(it) }
    }

    /** Loads the first page of the results of [rankingId] with [filters]. */
    fun loadRanking(raceId: Long, rankingId: Long, filters: Map<String, String>) {
        // Cancelling the previous job keeps an older, slower request from overwriting the new
        // first page. The request is made by ranking id alone.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            _isRefreshing.value = true
            loadPage(rankingId, filters, 1)
            _isRefreshing.value = false
        }
    }

    /** Loads [rankingId] of [raceId] again with the race's filter; [sort] is the filter's order. */
    fun load(raceId: Long, rankingId: Long, @Suppress("UNUSED_PARAMETER") sort: String?) {
        // Unlike selectRanking, this applies the saved filter whether or not the ranking uses
        // filters.
        loadRanking(raceId, rankingId, filter.value?.filters.orEmpty())
    }

    /** Loads the next page of results, if there is one and none is loading. */
    fun loadMoreResults() {
        val ranking = selectedRanking ?: return
        val current = pagination ?: return
        // Without a next link the last page is already shown. If a job is still active, whether a
        // first page or another next page, this call is dropped, not queued.
        if (current.links?.next == null || resultsJob?.isActive == true) return
        val filters = if (ranking.usesFilters) filter.value?.filters.orEmpty() else emptyMap()
        // isRefreshing is left unchanged while paging.
        resultsJob = viewModelScope.launch { loadPage(ranking.id, filters, current.currentPage + 1) }
    }

    private suspend fun loadPage(rankingId: Long, filters: Map<String, String>, page: Int) {
        // A failed request returns early, leaving pagination and the entries as they were.
        val result = rankingRepository.getResults(rankingId, filters, page = page).data ?: return
        pagination = result.pagination
        // Page 1 replaces the list, and later pages append to the participants already shown, with
        // the old "load_next" row stripped. Example: 50 shown plus 50 from page 2 with a next link
        // gives 100 participants and one "load_next".
        val previous = if (page == 1) emptyList() else _participantEntries.value.orEmpty().filterIsInstance<Participant>()
        val participants = previous + result.data
        _participantEntries.value = if (result.pagination?.links?.next != null) participants + "load_next" else participants
    }

    /** Loads the race and the ranking shown again. */
    fun refresh() {
        // With no race shown yet, refresh starts from the stored race instead.
        val race = _race.value ?: return rankingLoader.registerFromStart()
        viewModelScope.launch { showRace(race) }
    }

    fun openParticipant(participant: Participant) {
        navigator.navigate(participant.getDirections())
    }

    /** Follows or unfollows [participant]; the row shows the new state. */
    fun toggleFollow(participant: Participant) {
        viewModelScope.launch {
            // A failed toggle leaves the rows unchanged.
            val updated = participantsRepository.toggleFollow(participant).data ?: return@launch
            // Replaces only the row with the same id, keeping the order and the "load_next" row.
            _participantEntries.value = _participantEntries.value.orEmpty().map {
                if (it is Participant && it.id == updated.id) updated else it
            }
        }
    }

    /** Opens the share screen of [participant]'s result. */
    fun shareResult(participant: Participant) {
        // The share is tracked with the participant's id before navigating.
        analytics.tracker.track(AnalyticsEvent("rankings_click_share_result", AnalyticsParams.ParticipantId(participant.id)))
        navigator.navigate(app.event.ActionGlobalShareResultFragment(participant.id))
    }
}

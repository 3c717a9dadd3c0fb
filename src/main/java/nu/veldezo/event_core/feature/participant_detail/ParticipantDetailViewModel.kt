/*
 * Keeps one participant's state for the detail sheet and the fragments inside it, which take this
 * view model from the parent fragment. The participant comes from ParticipantsRepository and
 * drives the derived LiveData: the follow state, the splits, the "this is me" offer and the live
 * estimate. An observer registered at creation and removed in onCleared loads the race's ranking
 * once the race is over. Follow changes run in viewModelScope and report through
 * followResultEvent, while viewState marks them as loading.
 */
package nu.veldezo.event_core.feature.participant_detail

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.base.BaseViewModel
import app.features.FeatureFlags
import app.livedata.SingleLiveEvent
import app.preferences.AppPreferences
import app.race.display.ParticipantStats
import app.race.display.toStats
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.Weather
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.network.Resource
import participant.detail.ParticipantDetailArgs
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RankingRepository

/**
 * One participant's details, shared by the detail sheet and the before, during and after views
 * in it: the participant as the API and pushes give it, the follow state and, after the race, the
 * top of the race's ranking.
 */
@HiltViewModel
class ParticipantDetailViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    private val rankingRepository: RankingRepository,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    /**
     * The navigation arguments, read from the saved state; participantId selects the participant
     * and tags the analytics events.
     */
    val args = ParticipantDetailArgs.fromSavedStateHandle(stateHandle)

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "participant_detail")

    /**
     * The same object as analytics, under a second name.
     */
    @JvmField
    val participantDetailAnalytics = analytics

    /** The participant, updated as the API and pushes bring changes. */
    val participant: LiveData<Participant> = MediatorLiveData<Participant>().apply {
        // Null values from the repository are dropped, so participant only emits real participants
        // and keeps the last one.
        addSource(participantsRepository.getParticipant(args.participantId)) { if (it != null) value = it }
    }

    /**
     * Has no value until the participant first emits.
     */
    val isFollowing: LiveData<Boolean> = participant.map { it.followed }

    /** [participant], under the name the Java observers use. */
    @JvmField
    val selectedParticipant: LiveData<Participant> = participant

    /** What the sheet shows besides the participant: whether a follow or unfollow runs. */
    data class ViewState(val followLoading: Boolean = false)

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * "This is me" is offered to a signed-in user whose profile has no participant yet, for a
     * participant that is no one's own.
     */
    val isMe: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val profile = profileRepository.getProfileLiveData()
        fun update() {
            val p = profile.value
            // Example: a signed-in profile with no participant, and a participant whose
            // isCurrentUser is false, gives true; with no profile yet the result is false. A null
            // participant counts as not the current user.
            value = p != null && !p.hasParticipant() && participant.value?.isCurrentUser != true
        }
        // The value is recomputed whenever either the profile or the participant changes.
        addSource(profile) { update() }
        addSource(participant) { update() }
    }

    /** Following is only offered when the event has live tracking. */
    val isFollowAvailable: LiveData<Boolean> = MutableLiveData(FeatureFlags.isEnabled(Feature.LIVE_TRACKING))

    /** The participant can't be shown (gone, or hidden by its privacy). */
    val dismissEvent = SingleLiveEvent<Unit>()

    /**
     * Each follow or unfollow result, success or error, is set here.
     */
    val followResultEvent = SingleLiveEvent<Resource<Participant>>()

    /** The per-sport stats of a multi-sport result; the API gives none for single-sport races. */
    val participantStats: LiveData<List<MultiSportStatsItem>?> = participant.map { emptyList() }

    /** The weather over the race, which the API does not give. */
    val weatherData: LiveData<List<Weather>?> = MutableLiveData(null)

    /**
     * Null until the ranking loads, and it stays null if the race has no enabled ranking or a
     * request fails.
     */
    private val _results = MutableLiveData<List<Participant>?>()

    /** The top of the ranking of the participant's race, best first, once the race is over. */
    val results: LiveData<List<Participant>?> = _results

    /** The splits of the participant, as one sport's list. */
    val splits: LiveData<List<SportSplits>> = participant.map { p ->
        val sport = p?.race?.sport
        if (sport == null) emptyList() else listOf(SportSplits(sport, p.splits))
    }

    /**
     * The race whose results were last requested, so each race's results load only once.
     */
    private var resultsRaceId: Long? = null

    private val participantObserver = Observer<Participant> { onParticipant(it) }

    init {
        // observeForever keeps the results loading even with no screen observing; onCleared
        // removes the observer.
        participant.observeForever(participantObserver)
    }

    private fun onParticipant(participant: Participant?) {
        if (participant == null || participant.state.raceState != RaceState.AFTER) return
        // Repeated emissions for the same race, such as pushes, start no new load, and a failed
        // load is not retried for that race.
        if (resultsRaceId == participant.raceId) return
        // Set before the launch, so emissions that arrive during the request don't start a second
        // load.
        resultsRaceId = participant.raceId
        viewModelScope.launch { _results.value = loadRaceResults(participant.raceId) }
    }

    private suspend fun loadRaceResults(raceId: Long): List<Participant>? {
        // Uses the race's first enabled ranking; if there is none, or the request fails, the
        // result is null.
        val ranking = rankingRepository.getRankings(raceId).data?.firstOrNull { it.enabled } ?: return null
        // The results of that ranking, or null when the request fails.
        return rankingRepository.getResults(ranking.id).data?.data
    }

    /** Loads the participant again; a participant that is not there closes the sheet. */
    suspend fun loadParticipant(participantId: Long) {
        val result = participantsRepository.fetchParticipant(participantId)
        val loaded = result.data
        // Only a 404 without data closes the sheet; other errors leave it open and change nothing.
        if (loaded == null && result.error?.statusCode == 404) {
            dismissEvent.value = Unit
        } else if (loaded != null && !loaded.isVisible()) {
            // A participant that loads but is not visible also closes the sheet.
            dismissEvent.value = Unit
        }
    }

    fun setFollowLoading(loading: Boolean) {
        // copy keeps the other fields of the view state.
        _viewState.value = (_viewState.value ?: ViewState()).copy(followLoading = loading)
    }

    fun followParticipant(participant: Participant) = changeFollow(participant, true)

    fun unfollowParticipant(participant: Participant) = changeFollow(participant, false)

    private fun changeFollow(participant: Participant, follow: Boolean) {
        viewModelScope.launch {
            setFollowLoading(true)
            // If the participant is already in the wanted state, no request is made and the
            // participant itself is reported as success. Example: followParticipant on a followed
            // participant returns it unchanged.
            val result = if (participant.followed == follow) {
                Resource.success(participant)
            } else {
                participantsRepository.toggleFollow(participant)
            }
            followResultEvent.value = result
            setFollowLoading(false)
        }
    }

    /** Follows or unfollows the participant shown, whichever it is not. */
    suspend fun toggleFollow() {
        // With no participant yet, nothing happens and the loading state is not touched.
        val current = participant.value ?: return
        setFollowLoading(true)
        // Unlike changeFollow, this calls the repository without comparing states first.
        followResultEvent.value = participantsRepository.toggleFollow(current)
        setFollowLoading(false)
    }

    /**
     * The live estimate of the participant shown (distance, pace, expected finish), renewed every
     * second while the participant races.
     */
    fun duringLiveData(): LiveData<Pair<Participant?, ParticipantStats?>> = participant.switchMap { p ->
        liveData<Pair<Participant?, ParticipantStats?>> {
            // do-while emits at least once, so a participant who is not racing gets one estimate,
            // and a racing participant gets a new one every second.
            do {
                emit(p to p.toStats())
                // p is fixed for this block. A new participant value makes switchMap swap in a new
                // block, and liveData cancels the old one after it has been inactive for its
                // timeout.
                delay(1000L)
            } while (p.state.raceState == RaceState.DURING)
        }
    }

    fun trackResultRankingClick() {
        analytics.tracker.track(
            AnalyticsEvent("participant_detail_click_result_ranking", AnalyticsParams.ParticipantId(args.participantId))
        )
    }

    /** Makes the ranking list open on the race of [participantId]. */
    fun selectParticipant(participantId: Long) {
        // Acts only when participantId is the participant shown; otherwise its race is unknown
        // here and nothing is saved.
        val raceId = participant.value?.takeIf { it.id == participantId }?.raceId ?: return
        AppPreferences.lastViewedRankingRaceId = raceId
        // Cleared so that the ranking list does not keep a ranking that was chosen for another
        // race.
        AppPreferences.lastViewedRankingId = null
    }

    fun selectRankingParticipant(participantId: Long) = selectParticipant(participantId)

    override fun onCleared() {
        // Pairs with the observeForever in init; without this call the repository's LiveData would
        // keep the observer, and this view model, reachable.
        participant.removeObserver(participantObserver)
    }
}

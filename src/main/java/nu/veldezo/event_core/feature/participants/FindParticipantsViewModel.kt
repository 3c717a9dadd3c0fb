/*
 * Loads the selected event's participants from ParticipantsRepository one page at a time, and
 * loads the event's races for the chips. Selecting a race republishes the chips and restarts
 * loading from page 1, while loadNextPage appends pages using the stored pagination. Only one load
 * job runs at a time. Each loaded list records the positions of its followed rows in pagingState.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import app.livedata.SingleLiveEvent
import app.race.display.RaceListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.shared.data.model.Pagination
import nu.veldezo.shared.data.model.NetworkError
import racedata.RaceGroups
import repository.EventRepository
import repository.ParticipantsRepository

/**
 * The participants of the selected event, a page at a time, narrowed to one race when a race chip
 * is selected.
 */
@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    /** The positions of the followed rows of the list shown. */
    val pagingState = PagingState()

    /** Where the loaded pages stand; its next link is null on the last page. */
    @JvmField
    var pagination: Pagination? = null

    /**
     * Holds every page loaded so far, in order, and is set again even after a failed load.
     */
    @JvmField
    val participants = MutableLiveData<List<Participant>>()

    private val _races = MutableLiveData<List<RaceListItem>>()
    val races: LiveData<List<RaceListItem>> = _races

    /** The race the list is narrowed to, null for all races. */
    val selectedRaceId = MutableLiveData<Long?>(null)

    /**
     * The error of each failed page load, which may be null.
     */
    val errors = SingleLiveEvent<NetworkError?>()

    private var eventRaces: List<Race> = emptyList()
    /**
     * The running first-page or next-page load; a new first-page load cancels it.
     */
    private var loadJob: Job? = null

    init {
        // The races load alongside the first participant page; a selectRace made before they
        // arrive publishes only the all-races chip.
        viewModelScope.launch {
            eventRaces = eventRepository.getEvent(ActiveEventManager.selectedEventId)?.races.orEmpty()
            publishRaces()
        }
        loadParticipants()
    }

    /** Narrows the list to [raceId] (-1 for all races) and loads its first page. */
    fun selectRace(raceId: Long) {
        // Example: -1 stores null, which publishRaces shows as the all-races chip and loadPage
        // sends as no race filter.
        selectedRaceId.value = raceId.takeIf { it != -1L }
        publishRaces()
        loadParticipants()
    }

    /** Loads the first page again, for the selected race. */
    fun loadParticipants() {
        // Cancelling first keeps a slower load for an earlier race from overwriting the new list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadParticipants(selectedRaceId.value ?: -1L) }
    }

    /** Loads the list again from its first page. */
    fun reload() = loadParticipants()

    /** Loads the page after the last one loaded, if there is one and no load runs. */
    fun loadNextPage() {
        val current = pagination ?: return
        // Also skipped while any load runs, so a page is never requested twice.
        if (current.links?.next == null || loadJob?.isActive == true) return
        // Example: with currentPage 2 and a next link, this loads page 3 for the selected race.
        loadJob = viewModelScope.launch { loadPage(selectedRaceId.value ?: -1L, current.currentPage + 1) }
    }

    /** Loads the first page of [raceId] (-1 for all races), replacing the list. */
    suspend fun loadParticipants(raceId: Long) {
        // The pagination and the followed positions are reset before the request, so loadNextPage
        // does nothing until page 1 arrives.
        pagination = null
        pagingState.clear()
        loadPage(raceId, 1)
    }

    private suspend fun loadPage(raceId: Long, page: Int) {
        val result = participantsRepository.searchParticipants(
            raceId = raceId.takeIf { it != -1L },
            page = page,
        )
        val data = result.data
        if (data == null) {
            errors.value = result.error
            // Shows the list as it was, so the screen stops waiting for it
            participants.value = participants.value.orEmpty()
            return
        }
        pagination = data.pagination
        // Page 1 replaces the list, and later pages are appended to it.
        val list = if (page == 1) data.data else participants.value.orEmpty() + data.data
        // Positions index the whole list; for example, a followed row third on page 2, after 20
        // rows, is position 22. Page-1 positions are inserted again, and the set ignores the
        // duplicates.
        list.forEachIndexed { index, participant ->
            if (participant.followed) pagingState.insert(index)
        }
        participants.value = list
    }

    private fun publishRaces() {
        val selected = selectedRaceId.value
        // The first chip stands for all races and is selected when no race is
        val allRaces = Race(
            -1L, "", ZonedDateTime.now(), 0.0, RaceState.BEFORE, Sport.UNKNOWN, RaceStartType.GUNTIME,
            RaceStats(), RaceGroups(emptyList())
        )
        // The all-races chip stays first, and each event race is selected when its id equals the
        // selected id.
        _races.value = listOf(RaceListItem(allRaces, selected == null)) +
            eventRaces.map { RaceListItem(it, it.id == selected) }
    }

    /**
     * The positions of the followed rows of a paged list, kept in order; following inserts a
     * position, unfollowing removes it.
     */
    class PagingState {
        /**
         * A sorted set, so positions stay in ascending order and duplicates are ignored.
         */
        private val followedPositions = sortedSetOf<Int>()

        /**
         * Returns the set itself, not a copy, so later changes show through.
         */
        val positions: Set<Int>
            get() = followedPositions

        fun clear() = followedPositions.clear()

        fun insert(index: Int) {
            followedPositions.add(index)
        }

        fun remove(indexOf: Int) {
            followedPositions.remove(indexOf)
        }
    }
}

/*
 * Runs the map's event searches from two inputs kept in fields: the search text and the filter
 * shared through EventFilterRepository. search() and applyFilter() each store their input and then
 * call load(). load() asks the API with what it can filter on, narrows the answer with matches(),
 * and publishes events and count. A preset from the navigation arguments is written to the
 * repository before the observers are attached, and both observeForever registrations are removed
 * in onCleared.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ActionGlobalEventDetailBottomSheetFragment
import app.observers.LiveDataDispatcher
import app.observers3.ViewStateObserver
import app.race.display.EventFilterState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.quanoro.country_data.model.Country
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.shared.data.network.Status
import repository.EventFilterRepository
import repository.EventRepository
import routing.Navigator

/**
 * The events map: the events that match the search text (3 characters or more) and the filter,
 * as markers and as a list. The filter starts from the preset the map was opened with.
 */
@HiltViewModel
class EventsFilterMapViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val filterRepository: EventFilterRepository,
    val navigator: Navigator,
) : ViewModel() {

    /** The event the map was opened for (-1: none); the map centres on it. */
    val eventId: Long = stateHandle.get<Long>("eventId") ?: -1L

    /** The text of the search field; LiveDataDispatcher kind 2 starts the searches. */
    val query = MutableLiveData<String>()

    /** The search in flight; a newer one cancels it. */
    @JvmField
    var searchJob: Job? = null

    /** The events that match. */
    @JvmField
    val events = MutableLiveData<List<Event>>(emptyList())

    private val _count = MutableLiveData(0)

    /** How many events match. */
    val count: LiveData<Int> = _count

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private var search: String? = null
    private var filter: EventFilterState = filterRepository.current

    private val queryObserver = LiveDataDispatcher(this, 2)
    private val filterObserver = ViewStateObserver(this, 4)

    init {
        // The preset is applied before the filter observer is attached, so the filter it first
        // delivers already holds the preset. A missing preset leaves the repository's filter as it
        // is.
        stateHandle.get<EventFilterPreset>("filterPreset")?.let { preset ->
            filterRepository.apply(preset.toFilter())
        }
        query.observeForever(queryObserver)
        // Also delivers the current filter, which makes the first search.
        filterRepository.filter.observeForever(filterObserver)
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    /** Searches the events by [text] (null: all of them) and the current filter. */
    fun search(text: String?) {
        // The new text is stored before load() starts so that load() reads it. Cancelling the
        // older job keeps an older response from overwriting a newer one.
        search = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch { load() }
    }

    /** The filter changed (confirmed in the filter sheet). */
    suspend fun applyFilter(state: EventFilterState) {
        // Runs load() in the caller's coroutine rather than in searchJob; cancelling searchJob
        // first stops a search made with the old filter from publishing.
        filter = state
        searchJob?.cancel()
        load()
    }

    fun onEventClick(event: Event) {
        navigator.navigate(ActionGlobalEventDetailBottomSheetFragment(event.id))
    }

    private suspend fun load() {
        _isLoading.value = true
        // The filter is read once, so the request and matches() use the same filter even if
        // applyFilter() replaces it while the call is suspended.
        val current = filter
        // singleOrNull sends a sport or race state only when exactly one is chosen. With two
        // sports chosen it sends null, the API returns all sports, and matches() keeps the events
        // that have either one.
        val result = eventRepository.searchEvents(
            search = search,
            // The API takes one sport, country and state; more sports are matched here.
            sport = current.sports?.singleOrNull()?.key,
            country = current.country?.code,
            state = current.raceStates?.singleOrNull()?.name?.lowercase(),
        )
        // On failure, events and count keep the previous results.
        if (result.status == Status.SUCCESS) {
            val matching = result.data?.data.orEmpty().filter { it.matches(current) }
            events.value = matching
            _count.value = matching.size
        }
        _isLoading.value = false
    }

    /**
     * An event must pass every section that is set; a null or empty section does not restrict.
     * Sports need at least one shared sport, and race states need the event's own state.
     */
    private fun Event.matches(state: EventFilterState): Boolean {
        val sports = state.sports
        if (!sports.isNullOrEmpty() && this.sports.none { it in sports }) return false
        val states = state.raceStates
        if (!states.isNullOrEmpty() && raceState !in states) return false
        // With a date range, an event without a start time never passes. Both ends are inclusive,
        // and a null end leaves that side open.
        state.dateRange?.let { range ->
            val start = startTime ?: return false
            if (range.start != null && start.isBefore(range.start)) return false
            if (range.end != null && start.isAfter(range.end)) return false
        }
        val distance = state.distance
        // Only the first and last values are used, each times 1000, so [5, 10] gives
        // 5000.0..10000.0. An event passes if any of its races lies in that range, and an event
        // without races always passes.
        if (!distance.isNullOrEmpty()) {
            val from = distance.first() * 1000.0
            val to = distance.last() * 1000.0
            if (races.isNotEmpty() && races.none { it.distance in from..to }) return false
        }
        return true
    }

    private fun EventFilterPreset.toFilter(): EventFilterState {
        // Start of today in the device's time zone; TODAY runs from it to one second before the
        // next midnight, 00:00:00 to 23:59:59.
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
        // For COUNTRY, a code that findCountry cannot resolve, or that makes it throw, gives a
        // null country, so the map is not filtered by country.
        return when (this) {
            EventFilterPreset.TODAY -> EventFilterState(dateRange = DateRange(today, today.plusDays(1).minusSeconds(1)))
            EventFilterPreset.UPCOMING -> EventFilterState(raceStates = listOf(RaceState.BEFORE))
            EventFilterPreset.FINISHED -> EventFilterState(raceStates = listOf(RaceState.AFTER))
            is EventFilterPreset.SPORT -> EventFilterState(sports = listOf(sport))
            is EventFilterPreset.COUNTRY -> EventFilterState(
                country = runCatching { app.countries.CountryData.findCountry(code) }.getOrNull()
                    ?.let { Country(it.name, it.alpha2Code, it.alpha3Code, it.continent) }
            )
        }
    }

    /**
     * Both observers were added with observeForever, so they must be removed here, or the LiveData
     * would keep this ViewModel reachable after it is cleared.
     */
    override fun onCleared() {
        query.removeObserver(queryObserver)
        filterRepository.filter.removeObserver(filterObserver)
    }
}

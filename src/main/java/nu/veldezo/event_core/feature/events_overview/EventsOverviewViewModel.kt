/*
 * Loads the events overview on creation and on refresh(), and flattens it into header and content
 * rows for a single adapter. A tap either navigates through sheetHandler or, for an event, toggles
 * its favourite. The returned event is then patched into the current rows without reloading.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ActionGlobalEventDetailBottomSheetFragment
import app.event.ActionGlobalEventsFilterMapFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategory
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewHeaderType
import nu.veldezo.shared.data.network.Status
import repository.EventRepository
import routing.Navigator
import androidx.navigation.ActionOnlyNavDirections

/**
 * The events overview: sports, the events of today, upcoming and finished, and the countries. A
 * tap on an event opens its detail sheet; a sport, date group or country opens the events map
 * filtered on it.
 */
@HiltViewModel
class EventsOverviewViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    val sheetHandler: Navigator,
) : ViewModel() {

    private val _events = MutableLiveData<List<Any>>()

    /** The rows of the overview, in the order the adapter shows them. */
    val events: LiveData<List<Any>> = _events

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private var loadJob: Job? = null

    init {
        refresh()
    }

    /** Loads the overview again; a load still running is replaced. */
    fun refresh() {
        // Cancelling the old job keeps an older overview from overwriting a newer one; a failed
        // load keeps the rows shown.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isRefreshing.value = true
            val result = eventRepository.getEventsOverview()
            if (result.status == Status.SUCCESS) {
                result.data?.let { _events.value = it.toRows() }
            }
            _isRefreshing.value = false
        }
    }

    /**
     * A tap on the overview: the star of an event saves or unsaves it, a filter preset (sport,
     * date group, country) opens the events map with it.
     */
    fun onEventClicked(item: Any) {
        when (item) {
            is Event -> viewModelScope.launch {
                // A toggle that returns no data leaves the rows as they are.
                eventRepository.toggleFavourite(item).data?.let(::replaceEvent)
            }
            is EventFilterPreset -> sheetHandler.navigate(ActionGlobalEventsFilterMapFragment(item, -1L))
        }
    }

    /**
     * Rebuilds the row list with a copy of each collection that holds the event, putting the new
     * event at its old position; other rows stay the same objects. Assigning a new list makes
     * observers see the change.
     */
    private fun replaceEvent(event: Event) {
        _events.value = _events.value?.map { row ->
            if (row is EventCategoryCollection && row.events.any { it.id == event.id }) {
                row.copy(events = row.events.map { if (it.id == event.id) event else it })
            } else {
                row
            }
        }
    }

    /** "Show all" of the countries: the full country list. */
    fun onCountryClicked() {
        sheetHandler.navigate(ActionOnlyNavDirections(R.id.action_events_overview_to_countryListFragment))
    }

    /** An event card of a date group's row: its detail sheet. */
    fun onShowAllClicked(event: Event) {
        sheetHandler.navigate(ActionGlobalEventDetailBottomSheetFragment(event.id))
    }

    /**
     * The order is the sports header and sports, then each category that has events with its
     * header and collection, then countries without a header; empty parts add nothing. For
     * example, no sports, an empty today, three upcoming events and some countries give [UPCOMING,
     * upcoming collection, countries].
     */
    private fun EventsOverview.toRows(): List<Any> = buildList {
        if (sports.isNotEmpty()) {
            add(EventsOverviewHeaderType.SPORTS)
            add(sports)
        }
        categories.filter { it.events.isNotEmpty() }.forEach { collection ->
            add(
                when (collection.category) {
                    EventCategory.TODAY -> EventsOverviewHeaderType.TODAY
                    EventCategory.UPCOMING -> EventsOverviewHeaderType.UPCOMING
                    EventCategory.FINISHED -> EventsOverviewHeaderType.FINISHED
                }
            )
            add(collection)
        }
        if (countries.isNotEmpty()) add(countries)
    }
}

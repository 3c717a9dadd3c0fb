/*
 * Holds a working copy of the shared filter for the filter sheet. Each edit replaces the whole
 * state in _state, and the derived items and clear flag follow it. Only confirm() writes the state
 * back to EventFilterRepository before leaving the sheet; until then the repository's filter, and
 * the search that follows it, stay unchanged.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.adapters.FilterItem
import app.livedata.SingleLiveEvent
import app.race.display.EventFilterState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.EventFilterRepository
import routing.Navigator

/**
 * The filter sheet of the events map: edits a copy of the map's filter; confirm hands it to the
 * map and closes the sheet, reset clears it.
 */
@HiltViewModel
class EventFilterViewModel @Inject constructor(
    private val filterRepository: EventFilterRepository,
    val navigator: Navigator,
) : ViewModel() {

    /**
     * Read once when this ViewModel is created; later changes in the repository are not picked up.
     */
    private val _state = MutableLiveData(filterRepository.current)

    /** The filter as edited so far. */
    val state: LiveData<EventFilterState> = _state

    /** The sections of the sheet with their values. */
    val sports: LiveData<List<FilterItem<*>>> = _state.map { it.toItems() }

    /** Reset is offered while anything is filtered. */
    val isClearEnabled: LiveData<Boolean> = _state.map { it.isFiltered() }

    /** The sheet closes its opened sections (after a reset). */
    val onClearSelection = SingleLiveEvent<Unit>()

    /** A change made in the sheet. */
    fun onSportClicked(newState: EventFilterState) {
        _state.value = newState
    }

    fun onResetClicked() {
        // Reset only empties the working copy; the map's filter changes only on confirm.
        _state.value = EventFilterState()
        onClearSelection.value = Unit
    }

    fun onConfirmClicked() {
        confirm()
    }

    /** Hands the edited filter to the map and closes the sheet. */
    fun confirm() {
        // A null working state falls back to the empty filter.
        filterRepository.apply(_state.value ?: EventFilterState())
        navigator.pop()
    }

    /**
     * Always five items, one per section in EventFilterKey order, even when a value is null.
     */
    private fun EventFilterState.toItems(): List<FilterItem<*>> = listOf(
        FilterItem(EventFilterKey.SPORT, sports),
        FilterItem(EventFilterKey.DATE, dateRange),
        FilterItem(EventFilterKey.COUNTRY, country),
        FilterItem(EventFilterKey.DISTANCE, distance),
        FilterItem(EventFilterKey.STATE, raceStates),
    )
}

/*
 * Loads the selected event's races once, at creation. It prefers the locally stored event, calls
 * getEvent only when that is null, and publishes the races sorted by start time.
 */
package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository.EventRepository

/** The races of the selected event, to choose one from. */
@HiltViewModel
class RaceListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    private val _races = MutableLiveData<List<Race>>()
    val races: LiveData<List<Race>> = _races

    init {
        viewModelScope.launch {
            val eventId = ActiveEventManager.selectedEventId
            val event = eventRepository.getLocalEvent(eventId) ?: eventRepository.getEvent(eventId)
            // If neither source has the event, the list is empty rather than null.
            _races.value = event?.races.orEmpty().sortedBy { it.startTime }
        }
    }
}

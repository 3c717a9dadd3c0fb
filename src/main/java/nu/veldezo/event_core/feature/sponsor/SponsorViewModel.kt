/*
 * Fetches the selected event's sponsor categories each time refresher.refresh runs and publishes
 * them through events.
 */
package nu.veldezo.event_core.feature.sponsor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event2.ActiveEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SponsorCategory
import repository.EventRepository

/** The sponsors of the selected event, by group. */
@HiltViewModel
class SponsorViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : ViewModel() {

    /**
     * Holds no value until the first refresh finishes.
     */
    private val _events = MutableLiveData<List<SponsorCategory>>()
    val events: LiveData<List<SponsorCategory>> get() = _events

    val refresher = Refresher()

    /**
     * An inner class, so its launches run in this view model's scope and stop when the view model
     * is cleared.
     */
    inner class Refresher {
        fun refresh() {
            viewModelScope.launch {
                // Reads the selected event id at refresh time, not at construction.
                val result = eventRepository.getSponsors(ActiveEventManager.selectedEventId)
                // A refresh without data keeps the previous list; on a first failure it shows an
                // empty list.
                _events.value = result.data ?: _events.value ?: emptyList()
            }
        }
    }
}

/*
 * Loads the selected event's shortcuts whenever refresher.refresh runs. A refresh that returns no
 * data keeps the last good list. openScanner only signals the screen.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event2.ActiveEventManager
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ListShortcut
import repository.EventRepository

/** All shortcuts of the selected event. */
@HiltViewModel
class ShortcutListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : ViewModel() {

    /** Null until loaded. */
    private val _shortcuts = MutableLiveData<List<ListShortcut>?>(null)
    /**
     * Read-only view of _shortcuts, so only a refresh changes the list.
     */
    val shortcuts: LiveData<List<ListShortcut>?> get() = _shortcuts

    /** Asks the screen to open the QR scanner. */
    val openScannerEvent = SingleLiveEvent<Unit>()

    val refresher = Refresher()

    /**
     * An inner class, so refresh launches in this view model's scope and is cancelled when the
     * view model is cleared.
     */
    inner class Refresher {
        fun refresh() {
            viewModelScope.launch {
                // The selected event id is read when the refresh runs, so a refresh after
                // switching events loads the new event's shortcuts.
                val result = eventRepository.getShortcuts(ActiveEventManager.selectedEventId)
                // Falls back from the new data to the previous list, then to an empty list. After
                // the first refresh finishes the value is never null again, and a failed refresh
                // keeps what was shown.
                _shortcuts.value = result.data ?: _shortcuts.value ?: emptyList()
            }
        }
    }

    /** A shortcut that follows a participant by scanning their code. */
    fun openScanner() {
        // Unit is the only payload; SingleLiveEvent delivers it to the screen as a one-off
        // trigger.
        openScannerEvent.value = Unit
    }
}

/*
 * Fetches one shortcut once, at creation, by the "id" argument from the saved state. It then
 * publishes the result three ways: the raw shortcut, a DetailState that ends the loader, and the
 * title the sheet logs its view with.
 */
package nu.veldezo.event_core.feature.shortcut

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Shortcut
import repository.EventRepository
import tracking.AnalyticsObservers

/** One custom shortcut of the event (its page: text and link), by the id it was opened with. */
@HiltViewModel
class ShortcutViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** What the sheet shows: the loader, then the shortcut (null when it could not be loaded). */
    data class DetailState(val loading: Boolean, val shortcut: Shortcut? = null)

    @JvmField
    val analytics = AnalyticsObservers(analyticsHelper)

    @JvmField
    val shortcutId: Long = savedStateHandle.get<Long>("id") ?: -1L

    @JvmField
    val shortcut = MutableLiveData<Shortcut?>()

    /**
     * Starts in the loading state, so the sheet shows the loader until the init fetch ends.
     */
    private val _detailState = MutableLiveData(DetailState(loading = true))
    val detailState: LiveData<DetailState> get() = _detailState

    /** The title of the shortcut, once loaded (the sheet logs its view with it). */
    private val _isLoadingState = MutableLiveData<String>()
    val isLoadingState: LiveData<String> get() = _isLoadingState

    init {
        viewModelScope.launch {
            val result = eventRepository.getShortcut(shortcutId)
            shortcut.value = result.data
            _detailState.value = DetailState(loading = false, shortcut = result.data)
            // Only a loaded shortcut sets this, so a failed load emits nothing here and no view
            // gets logged. A null title is sent as an empty string.
            result.data?.let { _isLoadingState.value = it.title.orEmpty() }
        }
    }
}

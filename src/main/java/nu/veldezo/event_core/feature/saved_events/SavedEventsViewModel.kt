/*
 * Keeps the loaded saved events in one local list. The first-page load replaces the list,
 * next-page loads append to it, and an unstarred event is removed from it. Every change goes
 * through publish, which derives the count, the view state's amount and the list with its trailing
 * load-more marker. One job is shared by both kinds of load, so a refresh cancels a running page
 * load, and a page load is refused while any load runs.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.event.ActionGlobalEventDetailBottomSheetFragment
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import nu.veldezo.shared.data.network.Status
import repository.EventRepository

/**
 * The events the user saved, one page at a time. A tap opens the event's sheet; the star removes
 * it from the saved events.
 */
@HiltViewModel
class SavedEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : ViewModel() {

    /** What the screen shows around the list. */
    data class ViewState(
        val isLoading: Boolean = false,
        val scrollEnabled: Boolean = true,
        val eventsAmount: Int = 0,
    )

    /** Where the loaded pages stand; links.next is the page [fetchNextPage] asks for. */
    @JvmField
    var pagination: Pagination? = null

    /** How many events are saved in all. */
    @JvmField
    val count = MutableLiveData<Int>()

    /**
     * This is the only source of the list; eventList is rebuilt from it on each publish.
     */
    private val loaded = mutableListOf<Event>()

    private val _eventList = MutableLiveData<List<Any>>()

    /** The saved events, followed by the load-more row while there is a next page. */
    val eventList: LiveData<List<Any>> = _eventList

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /** Where a tap leads. */
    val navigation = SingleLiveEvent<NavDirections>()

    /**
     * Holds the running load, whether first page or next; fetchNextPage reads it so requests do
     * not overlap.
     */
    private var loadJob: Job? = null

    /** Loads the saved events again from the first page. */
    fun fetchEvents() {
        // Cancelled first so an earlier load stops at its next suspension instead of publishing
        // after this one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _viewState.value = currentState().copy(isLoading = true, scrollEnabled = false)
            val result = eventRepository.getFavouriteEvents(page = 1)
            // On failure the list and pagination stay as they were; only the loading flags are
            // reset below.
            if (result.status == Status.SUCCESS) {
                loaded.clear()
                loaded += result.data?.data.orEmpty()
                pagination = result.data?.pagination
                publish()
            }
            _viewState.value = currentState().copy(isLoading = false, scrollEnabled = true)
        }
    }

    /** Appends the next page, when there is one and no load is running. */
    fun fetchNextPage() {
        val current = pagination ?: return
        if (current.links?.next == null || loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            // Asks for the page after the one last loaded. Pagination is then replaced by the
            // response's, so its next link decides whether another page follows.
            val result = eventRepository.getFavouriteEvents(page = current.currentPage + 1)
            if (result.status == Status.SUCCESS) {
                loaded += result.data?.data.orEmpty()
                pagination = result.data?.pagination
                publish()
            }
        }
    }

    /** The star of a saved event: it is no longer saved and leaves the list. */
    fun onFavoriteClick(event: Event) {
        viewModelScope.launch {
            val result = eventRepository.toggleFavourite(event)
            val updated = result.data ?: return@launch
            if (!updated.isFavorite) {
                // Removal goes by id, so an event that came in on two pages leaves the list
                // entirely.
                loaded.removeAll { it.id == updated.id }
                // Keeps the shown total in step without a reload. With no total yet this gives 0,
                // and publish then falls back to the list size.
                pagination = pagination?.copy(total = (pagination?.total ?: 1) - 1)
            }
            // Published in either case; when the event stays saved, the same count and list are
            // sent again.
            publish()
        }
    }

    fun onEventClick(event: Event) {
        navigation.value = ActionGlobalEventDetailBottomSheetFragment(event.id)
    }

    private fun currentState() = _viewState.value ?: ViewState()

    private fun publish() {
        // A total of 0 or none falls back to the number loaded, so a total of 0 with 3 events
        // loaded shows 3.
        val total = pagination?.total?.takeIf { it > 0 } ?: loaded.size
        count.value = total
        _viewState.value = currentState().copy(eventsAmount = total)
        _eventList.value = buildList {
            addAll(loaded)
            // A plain string item marks the load-more row, present only while a next-page link
            // exists.
            if (pagination?.links?.next != null) add("load_next")
        }
    }
}

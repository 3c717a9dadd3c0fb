/*
 * Pages through the event list. reload() fetches page 1 and replaces the accumulated events,
 * loadMore() fetches the page after pagination.currentPage and appends it, and publish() turns the
 * accumulated list into rows. Both loads share loadJob, so refresh() cancels a running page load
 * and loadMore() waits out any running load. pagination is set by both and decides whether another
 * page exists.
 */
package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event2.ActiveEventManager
import app.events.list.EventsListToTimelineAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import nu.veldezo.shared.data.network.Status
import repository.EventRepository
import routing.Navigator

/**
 * The list of events to switch to, one page at a time; a tap makes the event the app's event and
 * opens its timeline.
 */
@HiltViewModel
class EventsListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    val sheetHandler: Navigator,
) : ViewModel() {

    /** Where the loaded pages stand; links.next is the page [loadMore] asks for. */
    @JvmField
    var pagination: Pagination? = null

    private val loaded = mutableListOf<Event>()

    private val _events = MutableLiveData<List<Any>>()

    /** The loaded events, followed by the load-more row while there is a next page. */
    val events: LiveData<List<Any>> = _events

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private var loadJob: Job? = null

    init {
        refresh()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { reload() }
    }

    /** The first page, replacing what was loaded. */
    suspend fun reload() {
        _isRefreshing.value = true
        val result = eventRepository.searchEvents(page = 1)
        // On failure, the loaded events and pagination stay as they were.
        if (result.status == Status.SUCCESS) {
            loaded.clear()
            loaded += result.data?.data.orEmpty()
            pagination = result.data?.pagination
            publish()
        }
        _isRefreshing.value = false
    }

    /** Appends the next page, when there is one and no load is running. */
    fun loadMore() {
        // Nothing happens before the first page has loaded, on the last page, or while any load
        // runs. With currentPage 2 the request is for page 3.
        val current = pagination ?: return
        if (current.links?.next == null || loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val result = eventRepository.searchEvents(page = current.currentPage + 1)
            if (result.status == Status.SUCCESS) {
                loaded += result.data?.data.orEmpty()
                pagination = result.data?.pagination
                publish()
            }
        }
    }

    /** Switches the app to [event] and opens its timeline. */
    fun onEventClicked(event: Event) {
        // The event is selected before navigating, so it is already the app's event when the
        // timeline opens.
        ActiveEventManager.selectEvent(event)
        sheetHandler.navigate(EventsListToTimelineAction(event.id))
    }

    private fun publish() {
        // The string load_next stands for the load-more row at the end of the list; it is left out
        // on the last page.
        _events.value = buildList {
            addAll(loaded)
            if (pagination?.links?.next != null) add("load_next")
        }
    }
}

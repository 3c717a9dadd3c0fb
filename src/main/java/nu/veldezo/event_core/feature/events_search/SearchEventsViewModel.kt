/*
 * Keeps the search results as one growing list. search() loads the first page for a text and
 * replaces events, loadNextPage() appends the page after pagination, and onEvent() swaps a changed
 * event in place. searchJob is shared by the first-page search and the page loads, so a new search
 * cancels a page load and a page load waits for a running search. clearResults() drops pagination,
 * so no further page is asked for until a new search succeeds.
 */
package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ActionGlobalEventDetailBottomSheetFragment
import app.observers.LiveDataDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import eventsearch.SearchEventsCoroutine
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import nu.veldezo.shared.data.network.Status
import repository.EventRepository
import routing.Navigator

/**
 * Searches events by name: a query of 3 characters or more starts a search, an empty one clears
 * the results (LiveDataDispatcher kind 4 follows [query]).
 */
@HiltViewModel
class SearchEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    val navigator: Navigator,
) : ViewModel() {

    /** The text of the search field. */
    @JvmField
    val query = MutableLiveData<String>()

    /** The search in flight; a newer query cancels it. */
    @JvmField
    var searchJob: Job? = null

    /** Where the last search's result pages stand. */
    @JvmField
    var pagination: Pagination? = null

    @JvmField
    val events = MutableLiveData<List<Event>>()

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val queryObserver = LiveDataDispatcher(this, 4)

    init {
        query.observeForever(queryObserver)
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    /** Runs the current query again. */
    fun refresh() {
        val text = query.value
        // A null text, or one under three characters such as "ab", starts nothing and only turns
        // loading off.
        if (text == null || text.length < 3) {
            _loading.value = false
            return
        }
        searchJob?.cancel()
        searchJob = viewModelScope.launch(block = SearchEventsCoroutine(this, text, null))
    }

    /** Empties the results and stops the search in flight. */
    fun clearResults() {
        searchJob?.cancel()
        // Without pagination, loadNextPage() does nothing, so a page of the cleared search cannot
        // be appended.
        pagination = null
        events.value = emptyList()
        _loading.value = false
    }

    /** Searches [text] from its first page; the results replace the list. */
    suspend fun search(text: String) {
        _loading.value = true
        val result = eventRepository.searchEvents(search = text)
        // A failed search keeps the previous results and pagination.
        if (result.status == Status.SUCCESS) {
            pagination = result.data?.pagination
            events.value = result.data?.data.orEmpty()
        }
        _loading.value = false
    }

    /** Saves or unsaves the event; the list shows the new state. */
    fun onFavoriteClick(event: Event) {
        viewModelScope.launch {
            eventRepository.toggleFavourite(event).data?.let(::onEvent)
        }
    }

    /** Appends the next page of the current search, when there is one. */
    fun loadNextPage() {
        val text = query.value ?: return
        val current = pagination ?: return
        // No request is made without a next link or while a search is still running. From
        // currentPage 1 the request is for page 2, using the field's current text.
        if (current.links?.next == null || searchJob?.isActive == true) return
        searchJob = viewModelScope.launch {
            val result = eventRepository.searchEvents(search = text, page = current.currentPage + 1)
            if (result.status == Status.SUCCESS) {
                pagination = result.data?.pagination
                // Appends to what is shown; a null list counts as empty.
                events.value = events.value.orEmpty() + result.data?.data.orEmpty()
            }
        }
    }

    fun onEventClick(event: Event) {
        navigator.navigate(ActionGlobalEventDetailBottomSheetFragment(event.id))
    }

    /** An event changed elsewhere (e.g. saved on its sheet): its row shows the change. */
    fun onEvent(event: Event) {
        val current = events.value ?: return
        // Only the first row with the same id is replaced, and an event that is not in the list is
        // ignored. The copy gives observers a new list.
        val index = current.indexOfFirst { it.id == event.id }
        if (index < 0) return
        events.value = current.toMutableList().also { it[index] = event }
    }

    override fun onCleared() {
        // The observer was added with observeForever, so it is removed when the ViewModel is
        // cleared.
        query.removeObserver(queryObserver)
    }
}

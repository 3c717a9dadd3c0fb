/*
 * Turns typed queries into paged participant searches through the repository and publishes the
 * results twice: the collected list in participants and its state in races. Every entry point
 * leads into the private suspend search. That method records the query, picks the page and drops
 * any answer whose query has changed in the meantime. searchJob holds the running debounce or
 * search, so a new query or a refresh cancels it. The pagination from the last answer decides
 * whether loadNextPage has anything to fetch.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.Pagination
import repository.ParticipantsRepository

/**
 * Searches the participants of the selected event by name or start number; a query needs three
 * characters or more, an empty one clears the results.
 */
@HiltViewModel
class SearchParticipantsViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
) : BaseViewModel() {

    @JvmField
    val participants = MutableLiveData<List<Participant>>(emptyList())

    private val _races = MutableLiveData<Loadable<List<Participant>>>()

    /** The state of the search that runs or ran last. */
    val races: LiveData<Loadable<List<Participant>>> = _races

    @JvmField
    var pagination: Pagination? = null

    @JvmField
    var searchJob: Job? = null

    private var query: String? = null

    /** Takes a typed query in; waits a moment so that each key press does not start a search. */
    fun setSearchQuery(text: String) {
        // Cancelling also stops a search still waiting on the repository, because the search runs
        // inside this job. Typing "ab" and then "abc" within 300 ms runs a search for "abc" only.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DELAY_MILLIS)
            when {
                text.isEmpty() -> search(null, false, Unit)
                // One or two characters start nothing and leave the shown results as they were.
                text.length >= 3 -> search(text, false, Unit)
            }
        }
    }

    /** Searches the current query again from its first page. */
    fun refreshParticipants() {
        searchJob?.cancel()
        // With no query yet, this clears the results through the null branch.
        searchJob = viewModelScope.launch { search(query, false, Unit) }
    }

    /** Loads the next page of the current query, if there is one. */
    fun loadNextPage() {
        // Both checks keep pages from being skipped or loaded twice: no next link means the last
        // page is already in, and an active job means a debounce or search is still running.
        if (pagination?.links?.next == null || searchJob?.isActive == true) return
        searchJob = viewModelScope.launch { search(query, true, Unit) }
    }

    /**
     * Searches [query] (null clears the results); [nextPage] appends the page after the last one
     * loaded instead of starting again.
     */
    fun search(query: String?, nextPage: Boolean) {
        if (query == null) {
            this.query = null
            pagination = null
            participants.value = emptyList()
            _races.value = Loadable.Success(emptyList())
            return
        }
        // Runs in its own coroutine, not in searchJob, so setSearchQuery and refreshParticipants
        // do not cancel it.
        viewModelScope.launch { search(query, nextPage, Unit) }
    }

    private suspend fun search(query: String?, nextPage: Boolean, @Suppress("UNUSED_PARAMETER") marker: Unit) {
        if (query == null) return search(null, false)
        this.query = query
        // With currentPage 2 the next page is 3; with no pagination yet, 0 + 1 gives page 1.
        val page = if (nextPage) (pagination?.currentPage ?: 0) + 1 else 1
        _races.value = Loadable.Loading
        val result = participantsRepository.searchParticipants(search = query, page = page)
        // An answer to an older query is dropped, the newer one shows
        if (this.query != query) return
        val data = result.data
        if (data == null) {
            // Only the repository error's message is kept, wrapped in a new exception; with no
            // error, Failure carries null.
            _races.value = Loadable.Failure(result.error?.let { IllegalStateException(it.message) })
            return
        }
        pagination = data.pagination
        // A next page is appended to the list shown so far, while a first page replaces it.
        val list = if (nextPage) participants.value.orEmpty() + data.data else data.data
        participants.value = list
        _races.value = Loadable.Success(list)
    }

    private companion object {
        const val SEARCH_DELAY_MILLIS = 300L
    }
}

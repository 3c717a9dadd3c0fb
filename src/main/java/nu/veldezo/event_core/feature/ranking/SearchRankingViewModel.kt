/*
 * Runs debounced, paged searches over one ranking's results. search waits SEARCH_DELAY_MILLIS,
 * cancelling any earlier pending search, then stores the trimmed query and loads page 1. load
 * appends later pages and derives previousPage and nextPage from the pagination. edition must be
 * set before anything loads, because load returns without it. Setting edition updates filter and
 * starts the initial empty search through the two MediatorLiveData, but only while they are
 * observed.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingFilter
import repository.RankingRepository

/**
 * Searches the results of one ranking (the "edition") by name; a query needs three characters or
 * more, an empty one clears the results.
 */
@HiltViewModel
class SearchRankingViewModel @Inject constructor(
    private val rankingRepository: RankingRepository,
) : BaseViewModel() {

    /** The ranking searched. */
    val edition = MutableLiveData<Long>()

    /** The race of the ranking searched. */
    var peekEdition: Long = -1L

    /**
     * Holds only Participant rows, and is the base that later pages are appended to.
     */
    @JvmField
    val participants = MutableLiveData<List<Participant>>(emptyList())

    private val _results = MutableLiveData<List<Any>>(emptyList())

    /** The results found, with a "load_next" row while there are more pages. */
    val results: LiveData<List<Any>> = _results

    /**
     * Set after each query change, so filter is rebuilt with the new query.
     */
    private val queryChanged = MutableLiveData<Unit>()

    /** The filter the search runs with, handed back to the ranking list. */
    val filter: LiveData<RankingFilter> = MediatorLiveData<RankingFilter>().apply {
        // peekEdition and the query are read at the moment of each update. An empty query gives a
        // null map, so no search entry is added.
        val update = Observer<Any?> { value = RankingFilter(peekEdition, ActiveEventManager.selectedEventId, "search", query?.let { q -> mapOf("search" to q) }) }
        addSource(edition, update)
        addSource(queryChanged, update)
    }

    /** Loads the first results once the screen observes it, even before anything is typed. */
    val runWithoutData: LiveData<Unit> = MediatorLiveData<Unit>().apply {
        // Starts the empty search only when no query has been set, so a query kept across a
        // rebuild is not replaced. The call waits for the usual delay.
        addSource(edition) { if (query == null) search("", afterConfigChange = false) }
    }

    @JvmField
    var previousPage: Int? = null

    @JvmField
    var nextPage: Int? = null

    private var query: String? = null
    private var searchJob: Job? = null

    /**
     * Searches [query]; [afterConfigChange] runs it again without waiting, for the query left
     * in the search bar when the screen is rebuilt.
     */
    fun search(query: String?, afterConfigChange: Boolean = false) {
        val text = query?.trim().orEmpty()
        // Example: "ab" is ignored and the previous results stay; "" loads page 1 with no search
        // term; "abc" searches for that text.
        if (text.isNotEmpty() && text.length < 3) return
        // Cancelling the pending job is the debounce: only the last call within 300 ms reaches
        // load.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (!afterConfigChange) delay(SEARCH_DELAY_MILLIS)
            // The query is stored only after the delay, so a cancelled search never changes it.
            this@SearchRankingViewModel.query = text.ifEmpty { null }
            queryChanged.value = Unit
            load(1)
        }
    }

    /** Searches the current query again from its first page. */
    fun reload() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { load(1) }
    }

    /** Loads the next page of the query, if there is one. */
    fun loadNextPage() {
        val page = nextPage ?: return
        // Dropped while a search or page is running, so the same page is not requested twice.
        if (searchJob?.isActive == true) return
        searchJob = viewModelScope.launch { load(page) }
    }

    private suspend fun load(page: Int) {
        val rankingId = edition.value ?: return
        val result = rankingRepository.getResults(rankingId, search = query, page = page).data ?: return
        val pagination = result.pagination
        // Example: currentPage 3 with a next link gives previousPage 2 and nextPage 4. On page 1
        // previousPage is null, and without a next link nextPage is null.
        previousPage = pagination?.currentPage?.takeIf { it > 1 }?.minus(1)
        nextPage = pagination?.takeIf { it.links?.next != null }?.currentPage?.plus(1)
        // Appends to participants rather than to _results, so the old "load_next" row is not
        // carried over.
        val list = if (page == 1) result.data else participants.value.orEmpty() + result.data
        participants.value = list
        _results.value = if (nextPage != null) list + "load_next" else list
    }

    private companion object {
        const val SEARCH_DELAY_MILLIS = 300L
    }
}

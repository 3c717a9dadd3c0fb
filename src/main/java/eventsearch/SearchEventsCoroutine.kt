/*
 * A suspend block for one search. It keeps the query it was created with, so later typing does not
 * change a search already launched. Invoking it awaits the view model's search for that query.
 */
package eventsearch

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel

/**
 * One event search, as the block launched on the view model's scope. [completion] is the
 * continuation slot of the compiled block; callers pass null.
 */
class SearchEventsCoroutine(
    private val viewModel: SearchEventsViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.search(query)
    }
}

/*
 * Runs the event filter's confirm step as a suspending block, for launching on a coroutine scope.
 */
package app.adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel

/**
 * The confirm button of the event filter, as the block launched on the view model's scope.
 * [completion] is the continuation slot of the compiled block; callers pass null.
 */
class EventFilterCoroutine(
    private val viewModel: EventFilterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope and the ignored completion argument play no part; the block only awaits
     * viewModel.confirm().
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirm()
    }
}

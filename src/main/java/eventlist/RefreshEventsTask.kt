/*
 * A suspend block the events list launches for pull-to-refresh. Invoking it suspends until the
 * view model's reload returns, so the launched job ends when the reload does.
 */
package eventlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_list.EventsListViewModel

/**
 * The pull-to-refresh of the events list, as the block launched on the view model's scope.
 * [completion] is the continuation slot of the compiled block; callers pass null.
 */
class RefreshEventsTask(
    private val viewModel: EventsListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An exception from reload propagates to the launching scope.
        viewModel.reload()
    }
}

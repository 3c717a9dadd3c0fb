/*
 * Applies a new filter state to the events map as a suspending block launched on a coroutine
 * scope. The state is captured when the object is built.
 */
package app.clicks2

import app.race.display.EventFilterState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel

/**
 * A new filter for the events map, as the block launched on the view model's scope.
 * [completion] is the continuation slot of the compiled block; callers pass null.
 */
class FilterStateUpdate(
    private val viewModel: EventsFilterMapViewModel,
    private val state: EventFilterState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope and the completion argument are unused; the block only awaits applyFilter with
        // the captured state.
        viewModel.applyFilter(state)
    }
}

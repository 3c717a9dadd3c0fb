/*
 * Binds a view model and a race id into a suspending block over a CoroutineScope, so each launch
 * loads that race's participants. Neither the scope nor the completion argument is read.
 */
package participants

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

/** [FindParticipantsViewModel.loadParticipants] of one race, as a coroutine block for the Java observers. */
class LoadParticipantsCoroutine(
    private val viewModel: FindParticipantsViewModel,
    private val raceId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadParticipants(raceId)
}

/*
 * Wraps the view model's follow toggle as a suspending block over a CoroutineScope, so it can be
 * launched as is. Neither the scope nor the completion argument is used.
 */
package participant

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/** [ParticipantDetailViewModel.toggleFollow] as a coroutine block, for the Java click handlers. */
class FollowParticipantJob(
    private val model: ParticipantDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.toggleFollow()
}

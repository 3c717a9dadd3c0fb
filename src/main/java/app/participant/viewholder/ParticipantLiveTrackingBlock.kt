/*
 * Returns the body of a coroutine for the row's live update; the caller chooses the scope it runs
 * in.
 */
package app.participant.viewholder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

/**
 * The live update of a racing participant's row: the row is bound again every second, so the
 * elapsed time and the expected finish move on, until the job is cancelled.
 */
@Suppress("FunctionName")
fun ParticipantLiveTrackingBlock(
    holder: ParticipantViewHolder,
    participant: Participant,
): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        // The row is bound at once and then after each delay. Because delay can be cancelled,
        // cancelling during the wait ends the loop without another bind.
        holder.bind(participant)
        delay(1_000L)
    }
}

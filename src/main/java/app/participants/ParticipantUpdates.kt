/*
 * Two suspend loops refresh a racing row once a second. One rebinds the whole status through
 * ParticipantViewHolder.bindStatus, and the other sets only a global row's progress bar. Both go
 * through toStats, which reads the server clock each time, so the shown estimate moves even though
 * the participant object stays the same.
 */
package app.participants

import app.race.display.toStats
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext
import nu.veldezo.event_core.data.model.Participant

/** How often the estimate of a racing participant is redrawn. */
private const val UPDATE_INTERVAL_MILLIS = 1000L

/**
 * Redraws the live estimate (status line and progress) of a racing participant's row every
 * second, until the row's job is cancelled.
 */
internal suspend fun participantUpdates(holder: ParticipantViewHolder, participant: Participant) {
    // The loop stops when the job is cancelled, either at this activity check or when the
    // cancellable delay throws.
    while (currentCoroutineContext().isActive) {
        holder.bindStatus(participant)
        delay(UPDATE_INTERVAL_MILLIS)
    }
}

/** As [participantUpdates], for the progress of a row of the global list. */
internal suspend fun globalUpdates(holder: GlobalParticipantViewHolder, participant: Participant) {
    while (currentCoroutineContext().isActive) {
        holder.binding.progress?.setProgress(participant.toStats().progressRatio)
        delay(UPDATE_INTERVAL_MILLIS)
    }
}

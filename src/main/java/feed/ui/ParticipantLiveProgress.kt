/*
 * Reads a participant's stats once every LIVE_PROGRESS_INTERVAL_MS and puts the progress ratio on
 * a progress circle, for as long as the calling coroutine lives.
 */
package feed.ui

import app.race.display.getStats
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import nu.veldezo.event_core.components.ProgressCircle
import nu.veldezo.event_core.data.model.Participant

/** How often the live progress of a racing participant is estimated again. */
internal const val LIVE_PROGRESS_INTERVAL_MS = 1_000L

/**
 * Shows the live progress of [participant] in [progress] until the coroutine is cancelled (the
 * holder is rebound or recycled).
 */
internal suspend fun updateLiveProgress(progress: ProgressCircle?, participant: Participant) {
    // delay throws when the coroutine is cancelled, so the loop also ends in the middle of a wait.
    // With a null circle the stats are still read every second, but nothing is shown.
    while (coroutineContext.isActive) {
        progress?.setProgress(participant.getStats().progressRatio)
        delay(LIVE_PROGRESS_INTERVAL_MS)
    }
}

/*
 * Extends the GPS tracking service with sending one timing-loop passing to the server. The
 * session's last passing changes only after a successful send, so a failed send keeps the previous
 * passing.
 */
package nu.veldezo.event_core.gps_tracking

import android.content.Context
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.shared.data.network.Status
import timber.log.Timber

/**
 * Sends the passing of [lastTimeLoop] at [currentTime] for [eventId]; once the server took it, it
 * becomes the session's last passing, and a FINISH loop ends the tracking.
 */
suspend fun GpsTrackingService.sendPassing(
    context: Context,
    gpsPassing: LastGpsPassing,
    lastTimeLoop: TimingLoop,
    eventId: Long,
    currentTime: ZonedDateTime,
) {
    // The time is sent as epoch milliseconds, with the loop's own distance as the distance
    // covered.
    val result = gpsTrackingRepository.sendPassing(
        eventId,
        lastTimeLoop,
        currentTime.toInstant().toEpochMilli(),
        lastTimeLoop.distance,
    )
    if (result.status == Status.SUCCESS) {
        gpsTrackingSession.lastGpsPassing = gpsPassing
        Timber.d("Passing %d of %s sent (%s)", gpsPassing.sequence, lastTimeLoop.name, context.packageName)
        // This runs only after the server accepts the passing, so a FINISH loop ends tracking only
        // once its passing is stored.
        handleTimingLoop(lastTimeLoop)
    } else {
        // A failure is only logged. Nothing here tries again.
        Timber.w("Passing of %s not sent: %s", lastTimeLoop.name, result.error?.message)
    }
}

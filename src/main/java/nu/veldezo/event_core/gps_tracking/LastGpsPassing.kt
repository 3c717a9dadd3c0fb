/*
 * Holds the session's last passing that the server accepted, and numbers new passings from it.
 * next repeats the sequence for the same loop at the same time and adds one otherwise. NONE starts
 * at 0, so the first passing gets 1.
 */
package nu.veldezo.event_core.gps_tracking

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * The last timing loop the phone passed, when, and the passing's sequence number within the
 * tracking session (1 for the first passing).
 */
data class LastGpsPassing(
    val timingLoop: TimingLoop?,
    val time: ZonedDateTime?,
    val sequence: Int,
) {
    /**
     * The sequence number of a passing of [loop] at [time]: one more than this one's, or the same
     * when it is this very passing again.
     */
    fun next(loop: TimingLoop, time: ZonedDateTime): Int =
        if (timingLoop?.id == loop.id && this.time == time) sequence else sequence + 1

    companion object {
        /** No passing yet. */
        val NONE = LastGpsPassing(null, null, 0)
    }
}

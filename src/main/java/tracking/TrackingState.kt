package tracking

import java.time.Duration

/**
 * What the tracking map's start button shows: whether the user may start GPS tracking here, how
 * far the race's start is, and how long until the race starts (zero or negative once started).
 */
data class TrackingState(
    @JvmField val showStartButton: Boolean,
    @JvmField val distanceToStart: Double?,
    @JvmField val timeUntilStart: Duration,
)

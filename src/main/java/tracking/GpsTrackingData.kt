package tracking

/**
 * A request to check GPS tracking: [shouldTrack] when the user asked to start it (and has not
 * started yet), [userInitiated] when the request comes from a tap.
 */
data class GpsTrackingData(
    @JvmField val shouldTrack: Boolean,
    @JvmField val userInitiated: Boolean,
)

/*
 * Returns the broadcasting flag unchanged, so it fits wherever a (Boolean) -> Boolean is expected.
 */
package nu.veldezo.event_core.feature.main

/**
 * Reads the GPS live-tracking state for the main screen: true while the position is broadcast.
 */
class GpsStateMapper : (Boolean) -> Boolean {
    override fun invoke(broadcasting: Boolean): Boolean = broadcasting
}

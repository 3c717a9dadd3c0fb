/*
 * A function object called with the permission result; it keeps only the fragment and runs exactly
 * one of two fragment methods for each result.
 */
package tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * The answer of the location permission check behind the "my location" button: with the
 * permission the map shows the user's position, without it the permission is asked for.
 */
class PermissionCallback(private val fragment: TrackingMapFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.showMyLocation()
        } else {
            fragment.requestLocationRetry()
        }
    }
}

/*
 * Holds one timing loop as Moshi reads it, and turns its coordinates into a map point. When the
 * API leaves radius out, 50 meters is used.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A timing point on a race's course. GPS tracking sends a passing when the phone reaches a loop
 * that is distance tracked; hidden loops are not drawn on the map.
 *
 * @param distance Meters from the start along the course
 * @param radius Meters around the point within which a location counts as a passing
 */
@JsonClass(generateAdapter = true)
data class TimingLoop(
    val id: Long,
    val name: String,
    val type: TimingLoopType,
    val latitude: Double,
    val longitude: Double,
    val distance: Double = 0.0,
    val radius: Double = 50.0,
    val hidden: Boolean = false,
    @Json(name = "distance_tracked") val isDistanceTracked: Boolean = false
) {
    /**
     * Builds a new LatLng from latitude and longitude on each call.
     */
    fun latLng(): LatLng = LatLng(latitude, longitude)
}

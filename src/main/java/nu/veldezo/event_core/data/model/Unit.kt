/*
 * Maps JSON unit names to units and flags which ones measure time.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * The unit of a result's score: a distance, a time or points.
 */
enum class Unit(val isTime: Boolean) {
    @Json(name = "meters") METERS(false),
    @Json(name = "kilometers") KILOMETERS(false),
    /**
     * Only SECONDS and MILLISECONDS have isTime set.
     */
    @Json(name = "seconds") SECONDS(true),
    @Json(name = "milliseconds") MILLISECONDS(true),
    @Json(name = "points") POINTS(false)
}

/*
 * Names the two JSON values for how a race's times are taken, read through Moshi's @Json names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * How a race's times are taken: from the start shot for everyone (gun time) or from each
 * participant's own crossing of the start line (chip time).
 */
enum class RaceStartType {
    @Json(name = "guntime") GUNTIME,
    @Json(name = "chiptime") CHIPTIME
}

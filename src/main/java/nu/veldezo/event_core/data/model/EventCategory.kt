/*
 * Maps the API's "today", "upcoming" and "finished" strings onto the overview's date groups.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The groups of the events overview, by date. */
enum class EventCategory {
    @Json(name = "today") TODAY,
    @Json(name = "upcoming") UPCOMING,
    @Json(name = "finished") FINISHED
}

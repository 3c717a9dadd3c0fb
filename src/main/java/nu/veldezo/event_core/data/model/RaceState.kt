/*
 * Gives the three time phases, read from lowercase JSON strings; ParticipantState maps onto these.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Where a race (or an event, or a participant's race) stands in time.
 */
enum class RaceState {
    @Json(name = "before") BEFORE,
    @Json(name = "during") DURING,
    @Json(name = "after") AFTER
}

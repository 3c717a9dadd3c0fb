/*
 * Maps each JSON state string to a participant state, and each state carries the race phase it
 * belongs to.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * A participant's own state in their race; raceState is the phase of the race it falls in.
 */
enum class ParticipantState(val raceState: RaceState) {
    @Json(name = "before") BEFORE(RaceState.BEFORE),
    /**
     * Not starting still counts as AFTER, so it groups with finished and dropped-out participants
     * rather than with those waiting to start.
     */
    @Json(name = "did_not_start") DID_NOT_START(RaceState.AFTER),
    @Json(name = "during") DURING(RaceState.DURING),
    @Json(name = "finished") FINISHED(RaceState.AFTER),
    @Json(name = "after") AFTER(RaceState.AFTER),
    @Json(name = "did_not_finish") DID_NOT_FINISH(RaceState.AFTER),
    @Json(name = "disqualified") DISQUALIFIED(RaceState.AFTER)
}

/*
 * Holds one split as Moshi reads it, with its duration also given as a Duration.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * One split of a participant's race.
 *
 * @param pace Milliseconds per kilometer over the split, 0 when unknown
 * @param durationMillis Time taken over the split
 * @param progress Percentage of the race done at the end of the split
 */
@JsonClass(generateAdapter = true)
data class Split(
    val name: String,
    val pace: Long = 0L,
    @Json(name = "duration") val durationMillis: Long = 0L,
    val progress: Double = 0.0
) {
    /**
     * Built from the millis on each read. For example, 90500 gives 1 minute 30.5 seconds, and the
     * default 0 gives zero.
     */
    val duration: Duration
        get() = Duration.ofMillis(durationMillis)
}

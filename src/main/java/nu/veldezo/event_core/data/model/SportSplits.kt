/*
 * Holds one sport's splits of a multisport race as Moshi reads them.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * The splits of one sport of a multisport race, with the transition time before it (null for
 * the first sport).
 */
@JsonClass(generateAdapter = true)
data class SportSplits(
    val sport: Sport,
    val splits: List<Split> = emptyList(),
    @Json(name = "transition_time") val transitionMillis: Long? = null
) {
    /**
     * Stays null when the transition time is missing. For example, 75000 ms gives 1 minute 15
     * seconds.
     */
    val transitionTime: Duration?
        get() = transitionMillis?.let { Duration.ofMillis(it) }
}

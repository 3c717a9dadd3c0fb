package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** How many events there are of a sport. */
@JsonClass(generateAdapter = true)
data class SportCount(
    val sport: Sport,
    val count: Int
)

package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/** One sport of a multisport participant's race: when it started and ended, and how far it went. */
@JsonClass(generateAdapter = true)
data class MultiSportStatsItem(
    val sport: Sport,
    @Json(name = "start_time") val startTime: ZonedDateTime?,
    @Json(name = "end_time") val endTime: ZonedDateTime?,
    val distance: Double = 0.0
)

package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/** The weather during a participant's race, in degrees Celsius. */
@JsonClass(generateAdapter = true)
data class Weather(
    val time: ZonedDateTime,
    val temperature: Double,
    val icon: String? = null
)

package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/** One entry of the event's program. */
@JsonClass(generateAdapter = true)
data class TimetableItem(
    val icon: Icon? = null,
    val time: ZonedDateTime,
    val title: String,
    val subtitle: String? = null
)

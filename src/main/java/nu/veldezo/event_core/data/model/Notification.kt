package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/** A push notification as the notification list shows it. */
@JsonClass(generateAdapter = true)
data class Notification(
    val id: Long,
    val title: String? = null,
    val body: String? = null,
    val date: ZonedDateTime
)

package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A Firebase push token as the server registered it for this device.
 */
@JsonClass(generateAdapter = true)
data class PushToken(
    val token: String,
    val platform: String = "android"
)

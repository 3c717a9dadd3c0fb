package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A frame that can be laid over a selfie. A dynamic one also gets the participant's own layer
 * (name, distance, time) drawn on it.
 */
@JsonClass(generateAdapter = true)
data class SelfieOverlay(
    val id: Long,
    val name: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "dynamic") val isDynamic: Boolean = false
)

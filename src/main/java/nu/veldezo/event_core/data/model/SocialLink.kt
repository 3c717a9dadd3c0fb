package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A link to one of the event's social media pages; name is the network's. */
@JsonClass(generateAdapter = true)
data class SocialLink(
    @JvmField val name: String,
    @JvmField val url: String
)

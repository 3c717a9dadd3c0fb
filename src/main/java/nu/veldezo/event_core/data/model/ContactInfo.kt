package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The event's contact details; supportUrl is the page the contact sheet opens. */
@JsonClass(generateAdapter = true)
data class ContactInfo(
    @JvmField @Json(name = "support_url") val supportUrl: String? = null,
    /** An introduction to show above the details, in HTML. */
    @JvmField val text: String? = null,
    @JvmField val phone: String? = null,
    @JvmField val email: String? = null,
    @JvmField val socials: List<SocialLink> = emptyList()
)

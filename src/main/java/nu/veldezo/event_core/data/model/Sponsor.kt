/*
 * Holds one sponsor as Moshi reads it. logo is required, while name and url may be missing, and
 * logoUrl returns logo.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A sponsor or partner: its logo and the page a tap opens. */
@JsonClass(generateAdapter = true)
data class Sponsor(
    val name: String? = null,
    val logo: String,
    val url: String? = null
) {
    val logoUrl: String
        get() = logo
}

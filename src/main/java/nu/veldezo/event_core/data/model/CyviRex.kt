package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The payload of a profile's QR code (as Base64 of its JSON): the participant to follow and, for
 * a private profile, the code that gives access to it.
 */
@JsonClass(generateAdapter = true)
data class CyviRex(
    @Json(name = "participant_id") val participantId: Long,
    @Json(name = "private_code") val privateCode: String?
)

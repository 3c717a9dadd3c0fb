/*
 * Builds a profile's QR payload from its participant id and private code through the shared Moshi
 * adapter, and exposes the profile's picture.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.util.Base64
import locator.ServiceLocator
import nu.veldezo.event_core.data.model.CyviRex
import nu.veldezo.event_core.data.model.Profile

/**
 * The text of the profile's QR code: the JSON of its [CyviRex] payload (participant and private
 * code; -1 without a participant), as Base64 on one line, which the QR scanner reads.
 */
val Profile.profileUrl: String
    get() {
        val json = ServiceLocator.moshi.adapter(CyviRex::class.java)
            .toJson(CyviRex(participant?.id ?: -1L, privateCode))
        // Base64 output is pure ASCII, so reading the encoded bytes back as UTF-8 gives exactly
        // the encoded characters.
        return String(Base64.encode(json.toByteArray(), Base64.NO_WRAP), Charsets.UTF_8)
    }

/** The profile picture shown with the QR code. */
val Profile.image: String?
    get() = imageUrl

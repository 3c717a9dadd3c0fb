/*
 * Holds the signed-in user's profile as Moshi reads it, with the role choices and timing device
 * type nested in it. Names, initials and the start-number checks are derived from it. The
 * accessors after the constructor rename fields for different callers and add no logic. Unlike
 * Participant.fullName, the name here has no fallback, so a profile without first and last name
 * yields an empty string or null.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import events.tracx.cyclehartstichting.R
import java.time.LocalDate
import nu.veldezo.shared.data.model.Gender

/**
 * The logged-in user's profile, with their settings for the current event and the participant
 * their start number is linked to. The Java callers read the plain values as fields.
 */
@JsonClass(generateAdapter = true)
data class Profile(
    @JvmField val id: Long,
    @JvmField val email: String? = null,
    @JvmField @Json(name = "first_name") val firstName: String? = null,
    @JvmField @Json(name = "last_name") val lastName: String? = null,
    @JvmField @Json(name = "birth_date") val birthDate: LocalDate? = null,
    @JvmField val gender: Gender? = null,
    @JvmField val nationality: String? = null,
    @JvmField @Json(name = "private_account") val privateAccount: Boolean = false,
    @JvmField @Json(name = "private_code") val privateCode: String? = null,
    @JvmField @Json(name = "image_url") val imageUrl: String? = null,
    @JvmField @Json(name = "following_count") val followingCount: Int = 0,
    @JvmField @Json(name = "followers_count") val followersCount: Int = 0,
    @JvmField @Json(name = "event_settings") val eventSettings: EventSettings? = null,
    @JvmField val participant: Participant? = null,
    @JvmField @Json(name = "transponder_device_type") val transponderDeviceType: TransponderDeviceType? = null,
    @JvmField val overlays: List<SelfieOverlay> = emptyList(),
    /** Whether the user went through the profile setup for the current event. */
    @JvmField @Json(name = "setup_finished") val isFinished: Boolean = false
) {
    /** The roles a user can take in an event, as the role screen offers them. */
    enum class Role(@StringRes val nameRes: Int) {
        @Json(name = "participant") PARTICIPANT(R.string.profile_role_participant),
        /**
         * FAMILY is read from "family" but labelled with the supporter string.
         */
        @Json(name = "family") FAMILY(R.string.profile_role_supporter),
        @Json(name = "volunteer") VOLUNTEER(R.string.profile_role_volunteer)
    }

    /** The kind of timing device the user's start number carries; some are tracked by GPS. */
    @JsonClass(generateAdapter = true)
    data class TransponderDeviceType(
        val key: String,
        @Json(name = "uses_gps") val usesGps: Boolean = false
    )

    /**
     * Gives null instead of an empty string when neither first nor last name is set or both are
     * blank, so callers can test for a missing name.
     */
    val name: String?
        get() = fullName().ifEmpty { null }

    val isPrivate: Boolean
        get() = privateAccount

    val avatarUrl: String?
        get() = imageUrl

    val settings: EventSettings?
        get() = eventSettings

    /**
     * Joins the non-blank first and last names with a space. For example, "Ann" and null give
     * "Ann", and two blanks give "".
     */
    fun fullName(): String = listOfNotNull(firstName, lastName)
        .filter { it.isNotBlank() }
        .joinToString(" ")

    /**
     * getFullName and name() return fullName unchanged. name() differs from the name property,
     * which turns an empty result into null.
     */
    fun getFullName(): String = fullName()

    fun name(): String = fullName()

    /** Up to two letters: the first letters of the first and last name. */
    fun initials(): String = listOfNotNull(firstName, lastName)
        .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
        .take(2)
        .joinToString("")

    /**
     * Only checks that a participant is attached. hasVerifiedStartNumber also needs a start number
     * in the event settings.
     */
    fun hasParticipant(): Boolean = participant != null

    /** A start number counts as verified once the server linked it to a participant. */
    fun hasVerifiedStartNumber(): Boolean =
        eventSettings?.startNumber != null && participant != null
}

/*
 * Holds one race participant as Moshi reads it, with the nested place and result types. From it
 * the lists and sheets get names, visibility, the navigation target, and the formatted time and
 * distance. Most members after the constructor are aliases over the same fields, so callers that
 * use different names read one value. A participant without a profile counts as public. Only
 * followed is mutable, so following can be flipped on the held object. isVisible and getDirections
 * read it, so a change there switches the sheet from the PIN screen to the detail.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import androidx.navigation.NavDirections
import app.event.ActionGlobalFollowPinCodeFragment
import app.event.ActionGlobalParticipantDetailBottomSheetFragment
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.shared.data.model.Gender

/**
 * A participant of a race, as the participant, follow and ranking lists give it. The Java
 * callers read the plain values as fields.
 *
 * @param distance Meters covered at the last passing (the race distance once finished)
 * @param lastPassingTime When the last timing loop was passed, the base of live estimates
 * @param page The page of a paged list this participant came on
 */
@JsonClass(generateAdapter = true)
data class Participant(
    @JvmField val id: Long,
    @JvmField @Json(name = "event_id") val eventId: Long,
    @JvmField @Json(name = "race_id") val raceId: Long,
    @JvmField val name: String,
    @JvmField @Json(name = "first_name") val firstName: String? = null,
    @JvmField @Json(name = "last_name") val lastName: String? = null,
    @JvmField @Json(name = "start_number") val startNumber: String? = null,
    @JvmField val gender: Gender? = null,
    @JvmField val state: ParticipantState = ParticipantState.BEFORE,
    @JvmField @Json(name = "start_time") val startTime: ZonedDateTime,
    @JvmField @Json(name = "finish_time") val finishTime: ZonedDateTime? = null,
    @JvmField @Json(name = "last_passing_time") val lastPassingTime: ZonedDateTime? = null,
    @JvmField val distance: Double = 0.0,
    @JvmField val position: Position = Position(),
    @JvmField val result: Result? = null,
    @JvmField val splits: List<Split> = emptyList(),
    @JvmField val race: Race? = null,
    @JvmField val event: Event? = null,
    @JvmField val profile: Profile? = null,
    @JvmField @Json(name = "overlay_info") val overlayInfo: String? = null,
    @JvmField @Json(name = "current_user") val isCurrentUser: Boolean = false,
    @JvmField var followed: Boolean = false,
    @JvmField val page: Int? = null
) {
    /** The participant's places: overall and within their gender. */
    @JsonClass(generateAdapter = true)
    data class Position(
        @JvmField val overall: Int? = null,
        @JvmField val gender: Int? = null
    ) {
        /**
         * Same value as gender, under the name some callers use.
         */
        val genderPosition: Int?
            get() = gender
    }

    /** The official result, once there is one. */
    @JsonClass(generateAdapter = true)
    data class Result(
        @JvmField val score: Score,
        @JvmField val rank: Int? = null
    )

    /**
     * status, ranks, isFollowing and favourite each return a field unchanged. isFollowing and
     * favourite both read followed, so they always agree.
     */
    val status: ParticipantState
        get() = state

    val ranks: Position
        get() = position

    val isFollowing: Boolean
        get() = followed

    val favourite: Boolean
        get() = followed

    val hasProfile: Boolean
        get() = profile != null

    val bib: String?
        get() = startNumber

    val splitsCount: Int
        get() = splits.size

    /** The first name, else the first word of the name. */
    val shortName: String
        get() = firstName?.takeIf { it.isNotBlank() } ?: name.trim().substringBefore(' ')

    /**
     * displayName and getParticipantName both give name as sent, unlike fullName, which builds it
     * from the parts.
     */
    fun displayName(): String = name

    fun getParticipantName(): String = displayName()

    /**
     * Joins the non-blank first and last names with one space and falls back to name when both are
     * missing or blank. For example, first "Ann" with last " " gives "Ann", because the blank part
     * is filtered out.
     */
    fun fullName(): String = listOfNotNull(firstName, lastName)
        .filter { it.isNotBlank() }
        .joinToString(" ")
        .ifEmpty { name }

    /** Up to two letters: the first letters of the first two words of the full name. */
    fun initials(): String = fullName()
        .split(' ')
        .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
        .take(2)
        .joinToString("")

    /** A private profile is only shown to the user themselves and to those who follow it. */
    fun isVisible(): Boolean = profile?.isPrivate != true || followed || isCurrentUser

    /** The participant's sheet; a private participant that isn't shown asks for its PIN code first. */
    fun getDirections(): NavDirections =
        if (isVisible()) ActionGlobalParticipantDetailBottomSheetFragment(id) else ActionGlobalFollowPinCodeFragment(id)

    /**
     * Never negative: a missing end, or an end before the start, gives zero. For example, start
     * 10:00:00 and end 11:02:05 give 1h2m5s, which formattedTime passes on as 3725 seconds.
     */
    fun durationBetween(start: ZonedDateTime?, end: ZonedDateTime?): Duration =
        if (start == null || end == null || end.isBefore(start)) Duration.ZERO
        else Duration.between(start, end)

    /** The race time once finished, as h:mm:ss; null before the finish. */
    fun formattedTime(): String? =
        finishTime?.let { formatModelDuration(durationBetween(startTime, it).seconds) }

    /**
     * Always includes the unit, because true is passed. Race lets its callers choose.
     */
    fun formattedDistance(context: Context): String =
        formatModelDistance(context, distance, true)
}

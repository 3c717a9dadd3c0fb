/*
 * Holds one event as parsed from the API; every field has a default except id, name and country.
 * The derived values read the stored ones on each call, except scheduleUrl, which is copied from
 * registrationUrl when the object is built and, being a body property, is left out of equals and
 * copy's parameters. Because location is a JvmField, Kotlin generates no getLocation getter for
 * it, and that name stays free for the function that returns the coordinates. isFavorite is the
 * only var and takes part in equals and hashCode, so changing it changes both.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import country.CountryItem
import java.time.ZonedDateTime
import nu.veldezo.event_core.global.Feature

/**
 * An event as the API lists it. The Java callers read the plain values as fields, hence
 * the JvmField annotations; the values derived from them are getters or functions.
 */
@JsonClass(generateAdapter = true)
data class Event(
    @JvmField val id: Long,
    @JvmField val key: String? = null,
    @JvmField val name: String,
    @JvmField val description: String? = null,
    @JvmField val type: Sport = Sport.UNKNOWN,
    @JvmField val sports: List<Sport> = emptyList(),
    @Json(name = "state") val raceState: RaceState = RaceState.BEFORE,
    @JvmField @Json(name = "start_time") val startTime: ZonedDateTime? = null,
    @JvmField val city: String? = null,
    @JvmField val country: CountryItem,
    /** The place as shown in lists (e.g. "Utrecht, Netherlands"). */
    @JvmField val location: String = "",
    @JvmField val latitude: Double? = null,
    @JvmField val longitude: Double? = null,
    @JvmField @Json(name = "image_url") val imageUrl: String? = null,
    @JvmField @Json(name = "logo_url") val logoUrl: String? = null,
    @JvmField @Json(name = "primary_color") val primaryColor: String? = null,
    @JvmField @Json(name = "secondary_color") val secondaryColor: String? = null,
    @JvmField @Json(name = "website_url") val websiteUrl: String? = null,
    @JvmField @Json(name = "registration_url") val registrationUrl: String? = null,
    @JvmField @Json(name = "privacy_policy_url") val privacyPolicyUrl: String? = null,
    @JvmField @Json(name = "terms_url") val termsUrl: String? = null,
    @JvmField @Json(name = "participant_count") val participantCount: Int? = null,
    @JvmField val features: List<Feature> = emptyList(),
    @JvmField val application: Application? = null,
    @JvmField @Json(name = "dynamic_overlay_type") val dynamicOverlayType: DynamicOverlayType? = null,
    @JvmField @Json(name = "timeline_image") val timelineImage: String? = null,
    @JvmField @Json(name = "timeline_title") val timelineTitle: String? = null,
    @JvmField @Json(name = "timeline_subtitle") val timelineSubtitle: String? = null,
    @JvmField @Json(name = "tracking_image") val trackingImage: String? = null,
    @JvmField @Json(name = "tracking_title") val trackingTitle: String? = null,
    @JvmField @Json(name = "tracking_subtitle") val trackingSubtitle: String? = null,
    /** Whether the user saved this event; the server answers it per account or device. */
    @JvmField @Json(name = "favorite") var isFavorite: Boolean = false,
    /** The races of the event, as the event's own answer lists them. */
    @JvmField val races: List<Race> = emptyList()
) {

    /** The registration link, as the event sheet's register button reads it. */
    @JvmField
    val scheduleUrl: String? = registrationUrl

    // title, favorite, isFavourite, date and startDate are other names for name, isFavorite and
    // startTime, read on each access.
    val title: String
        get() = name

    // Reads isFavorite live, so it follows later changes to that var.
    val favorite: Boolean
        get() = isFavorite

    val isFavourite: Boolean
        get() = isFavorite

    // formattedDate renders this date in the device's zone, so the day shown can differ from the
    // day in the event's own zone near midnight.
    val date: ZonedDateTime?
        get() = startTime

    val startDate: ZonedDateTime?
        get() = startTime

    /** The place of the event, shown next to its date. */
    val secondaryInfo: String
        get() = location

    /** The coordinates of the event, or null when the API gave none. */
    fun getLocation(): LatLng? =
        if (latitude != null && longitude != null) LatLng(latitude, longitude) else null

    /** The start date as day, month and year, or "" when the start is not known. */
    fun formattedDate(): String = startTime?.let(::formatModelDayMonthYear) ?: ""

    /** The first line under the title: the date. */
    fun primaryInfo(): String = formattedDate()
}

/*
 * Holds one race of an event as Moshi reads it, decodes its course into map points, and formats
 * its distance and start for lists. Many methods are aliases: getSubtitle, getDescription and
 * getDisplayName all end in infoText, and polylines ends in getCoordinates. Changing the base
 * method therefore changes every caller. Formatting goes through the module's formatModel helpers.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import racedata.RaceGroups

/**
 * One race of an event. The Java callers read the plain values as fields.
 *
 * @param distance Meters
 * @param polyline The course as an encoded polyline (Google's polyline format)
 * @param markers The timing loops on the course
 * @param elevation Meters climbed over the course
 */
@JsonClass(generateAdapter = true)
data class Race(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField @Json(name = "start_time") val startTime: ZonedDateTime,
    @JvmField val distance: Double,
    @JvmField val state: RaceState,
    @JvmField val sport: Sport,
    @JvmField @Json(name = "start_type") val startType: RaceStartType,
    @JvmField val stats: RaceStats,
    @JvmField val groups: RaceGroups,
    @JvmField @Json(name = "registration_url") val registrationUrl: String? = null,
    @JvmField val polyline: String? = null,
    @JvmField @Json(name = "timing_loops") val markers: List<TimingLoop>? = null,
    @JvmField val elevation: Double = 0.0
) {
    /**
     * True only for BEFORE; a race that is running or over gives false.
     */
    val isBefore: Boolean
        get() = state == RaceState.BEFORE

    fun getRaceState(): RaceState = state

    /** The course points, empty when the race has no course. */
    fun getCoordinates(): List<LatLng> =
        polyline?.takeIf { it.isNotEmpty() }?.let { PolyUtil.decode(it) } ?: emptyList()

    /**
     * Decodes the polyline again on every call, since getCoordinates keeps no result.
     */
    fun polylines(): List<LatLng> = getCoordinates()

    /**
     * withUnit goes to formatModelDistance unchanged, and formattedDistance makes the same call.
     */
    fun distanceText(context: Context, withUnit: Boolean): String =
        formatModelDistance(context, distance, withUnit)

    fun formattedDistance(context: Context, withUnit: Boolean): String =
        distanceText(context, withUnit)

    /** The start: its time only, or its date and time when withDate is set. */
    fun formatStart(context: Context, withDate: Boolean): String =
        if (withDate) {
            "${formatModelDate(startTime, FormatStyle.MEDIUM)} ${formatModelTime(startTime)}"
        } else {
            formatModelTime(startTime)
        }

    /** The second line of a race row: the start date and time. */
    fun infoText(): String = "${formatModelDate(startTime, FormatStyle.MEDIUM)} ${formatModelTime(startTime)}"

    /** What is shown after the race name when a start number is linked: the start. */
    fun getSubtitle(): String = infoText()

    /**
     * Both this and getDisplayName give the start date and time, not the race name.
     */
    fun getDescription(): String = getSubtitle()

    fun getDisplayName(): String = getSubtitle()
}

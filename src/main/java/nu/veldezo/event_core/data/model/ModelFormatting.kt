/*
 * Turns model values into display strings: distances in the user's unit, durations as clock text,
 * and times and dates in the device's zone.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import app.preferences.AppPreferences
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.abs

/**
 * A distance in meters in the unit the user picked: one decimal below 10 units, none above
 * (e.g. "4.2 km", "21 km"); without the unit label when withUnit is false.
 */
internal fun formatModelDistance(context: Context, meters: Double, withUnit: Boolean): String {
    val unit = AppPreferences.getUnitDistance()
    // With a unit length of 1000, 4200 m gives 4.2 and 21000 m gives 21.
    val value = meters / unit.length
    // The test uses the raw value, so 9.96 still gets a decimal and shows as "10.0"; the default
    // locale may use a decimal comma.
    val number = if (abs(value) < 10.0) {
        String.format(Locale.getDefault(), "%.1f", value)
    } else {
        String.format(Locale.getDefault(), "%.0f", value)
    }
    return if (withUnit) "$number ${context.getString(unit.unitResId)}" else number
}

/**
 * A duration in seconds as h:mm:ss, or mm:ss below an hour.
 */
internal fun formatModelDuration(totalSeconds: Long): String {
    // The sign is dropped, so -75 seconds shows like 75, as "01:15".
    val seconds = abs(totalSeconds)
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val rest = seconds % 60
    // For example, 3725 s gives 1 h, 2 min and 5 s, so "1:02:05"; hours are not padded, and
    // Locale.ROOT keeps ASCII digits.
    return if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
    } else {
        String.format(Locale.ROOT, "%02d:%02d", minutes, rest)
    }
}

/** A time of day in the device's zone, short style (e.g. "09:30"). */
internal fun formatModelTime(time: ZonedDateTime): String =
    time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault()))

/** A date in the device's zone, in the given style. */
internal fun formatModelDate(time: ZonedDateTime, style: FormatStyle): String =
    time.format(DateTimeFormatter.ofLocalizedDate(style).withZone(ZoneId.systemDefault()))

/** A date as day-month-year in the device's zone (e.g. "07-03-2024"). */
internal fun formatModelDayMonthYear(time: ZonedDateTime): String =
    time.format(DateTimeFormatter.ofPattern("dd-MM-yyyy").withZone(ZoneId.systemDefault()))

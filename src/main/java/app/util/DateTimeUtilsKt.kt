/*
 * Duration and date helpers. formatComponents and the string splitComponentsRounded split a
 * Duration into day-to-millisecond parts, optionally round up to a whole second, and pass the
 * parts to a DurationFormatter. getServerTime prefers the network-synced clock over the device
 * clock. The format helpers render times in the device's default zone, and getRelativeTimeString
 * chooses "just now", a minute-resolution span, or a date-time string by distance from now.
 */
@file:JvmName("DateTimeUtilsKt")

package app.util

import android.content.Context
import android.text.format.DateUtils

import com.instacart.library.truetime.TrueTime as ServerClock

import events.tracx.cyclehartstichting.R

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.time.toKotlinDuration

import timber.log.Timber

/**
 * The enabled flags and separator go to DurationFormatter; rounding happens before the split.
 */
fun Duration.formatComponents(
    hoursEnabled: Boolean = true,
    minutesEnabled: Boolean = true,
    secondsEnabled: Boolean = true,
    roundUp: Boolean = false,
    separator: String? = null,
): String = splitComponentsRounded(
    roundUp = roundUp,
    builderAction = DurationFormatter(
        separator,
        hoursEnabled,
        minutesEnabled,
        secondsEnabled,
    )
)

fun <T> Duration.splitComponents(action: (days: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int) -> T): T =
    toKotlinDuration().toComponents { days: Long, hours: Int, minutes: Int, seconds: Int, nanoseconds: Int ->
        val milliseconds = TimeUnit.NANOSECONDS.toMillis(nanoseconds.toLong()).toInt()
        action(days, hours, minutes, seconds, milliseconds)
    }

/**
 * Splits once only to read the milliseconds, then splits the possibly adjusted duration again for
 * builderAction.
 */
fun <T> Duration.splitComponentsRounded(
    roundUp: Boolean,
    builderAction: (days: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int) -> T
): T =
    splitComponents { _, _, _, _, ms ->
        val rounded = if (roundUp && ms > 0) {
            // Rounds up to the next whole second: 1m 5.300s plus 1s minus 300ms gives 1m 6.000s.
            // An exact second stays unchanged.
            plusSeconds(1).minusMillis(ms.toLong())
        } else {
            this
        }
        rounded.splitComponents(builderAction)
    }

/** As [splitComponentsRounded], as clock text ("1:05:03"). */
fun Duration.splitComponentsRounded(roundUp: Boolean = false): String =
    splitComponentsRounded(roundUp, DurationFormatter(null, true, true, true))

/**
 * Get a [ZonedDateTime] which represents the current time in UTC.
 */
fun getServerTime(): ZonedDateTime = try {
    // The synced clock's time is taken in UTC.
    Instant.ofEpochMilli(ServerClock.now().time).atZone(ZoneOffset.UTC)
} catch (e: Exception) {
    // If the synced clock throws, the error is logged at debug level and the device clock is used
    // instead.
    Timber.d(e)
    // Fall back to local time if not available
    ZonedDateTime.now(ZoneOffset.UTC)
}

fun ZonedDateTime.formatTime(): String {
    // Short localized time style, converted to the device's default zone before formatting.
    return this.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault()))
}

fun ZonedDateTime.formatDayMonthYear(): String {
    // Fixed day-month-year pattern, such as 05-03-2024, in the device's zone.
    return this.format(DateTimeFormatter.ofPattern("dd-MM-yyyy").withZone(ZoneId.systemDefault()))
}

/**
 * Despite its name, this formats only the date part, in the given localized style.
 */
fun ZonedDateTime.formatDateTime(style : FormatStyle): String {
    return this.format(DateTimeFormatter.ofLocalizedDate(style).withZone(ZoneId.systemDefault()))
}

fun LocalDate.formatDate(style : FormatStyle): String {
    return this.format(DateTimeFormatter.ofLocalizedDate(style))
}

fun ZonedDateTime.toEpochMillis(): Long {
    return toInstant().toEpochMilli()
}

fun ZonedDateTime.getRelativeTimeString(context: Context): String {
    val timeMillis = toEpochMillis()
    val nowMillis = ZonedDateTime.now().toEpochMillis()
    // Absolute difference, so past and future times use the same thresholds.
    val diffMillis = abs(timeMillis - nowMillis)
    val minuteInMillis = 1000 * 60L
    val dayInMillis = minuteInMillis * 60 * 24
    // Under 60,000 ms gives the "just now" text; under 86,400,000 ms gives a relative span such as
    // "5 min. ago"; anything older adds a date and time.
    return when {
        (diffMillis < minuteInMillis) -> {
            context.getString(R.string.general_time_indicator_just_now)
        }
        (diffMillis < dayInMillis) -> {
            // Minute resolution stops the span from counting seconds.
            DateUtils.getRelativeTimeSpanString(
                toEpochMillis(),
                Instant.now().toEpochMilli(),
                minuteInMillis,
                DateUtils.FORMAT_ABBREV_ALL
            ).toString()
        }
        else -> {
            // Past one day the output turns to date-time form with abbreviated units.
            DateUtils.getRelativeDateTimeString(
                context,
                toEpochMillis(),
                minuteInMillis,
                dayInMillis,
                DateUtils.FORMAT_ABBREV_ALL
            ).toString()
        }
    }
}

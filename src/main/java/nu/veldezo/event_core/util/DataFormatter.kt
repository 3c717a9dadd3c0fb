/*
 * Turns result scores into display text according to their unit. Times become clock strings,
 * metres and kilometres go through the distance extension, and points become whole or one-decimal
 * numbers. The when covers every Unit value, so a new unit needs its own branch.
 */
package nu.veldezo.event_core.util

import android.content.Context
import extensions.toDistanceString
import java.util.Locale
import kotlin.math.abs
import nu.veldezo.event_core.data.model.Score
import nu.veldezo.event_core.data.model.Unit

/** Formats the scores of results for display. */
object DataFormatter {

    /** Whether scores in [unit] are times (the fastest wins), not distances or points. */
    @JvmStatic
    fun isTimeUnit(unit: Unit): Boolean = unit.isTime

    /**
     * A score as text: a time as h:mm:ss, a distance in the user's unit, points as a number; null
     * or unreadable scores give "-". [withUnit] adds the unit to distances and points; a [isLive]
     * time of a participant still racing is shown without the seconds.
     */
    @JvmStatic
    fun formatScoreText(context: Context, score: Score?, withUnit: Boolean, isLive: Boolean = false): String {
        // After this line score is known to be non-null, so score.unit can be read without a
        // check.
        val value = score?.value?.toDoubleOrNull() ?: return "-"
        return when (score.unit) {
            Unit.SECONDS, Unit.MILLISECONDS -> {
                // Milliseconds are cut to whole seconds, so 90500 ms becomes 90 s.
                val seconds = if (score.unit == Unit.MILLISECONDS) (value / 1000).toLong() else value.toLong()
                formatSeconds(seconds, isLive)
            }
            Unit.METERS -> value.toDistanceString(context, stripUnit = !withUnit)
            Unit.KILOMETERS -> (value * 1000).toDistanceString(context, stripUnit = !withUnit)
            Unit.POINTS -> {
                // Whole values print without decimals, and other values with one decimal in the
                // device locale. For example, 7.0 prints as 7, and 7.5 prints as 7.5, or as 7,5 in
                // a locale that uses a decimal comma.
                val number = if (value % 1.0 == 0.0) value.toLong().toString() else String.format(Locale.getDefault(), "%.1f", value)
                if (withUnit) "$number pt" else number
            }
        }
    }

    private fun formatSeconds(totalSeconds: Long, withoutSeconds: Boolean): String {
        // The sign is dropped, so -75 s prints the same as 75 s.
        val seconds = abs(totalSeconds)
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val rest = seconds % 60
        return when {
            // Live times show only hours and minutes, even under an hour: 3725 s gives 1:02, and
            // 125 s gives 0:02.
            withoutSeconds -> String.format(Locale.ROOT, "%d:%02d", hours, minutes)
            // 3725 s gives 1:02:05. Under an hour the hours are left out, so 125 s gives 02:05.
            // Locale.ROOT keeps the digits ASCII.
            hours > 0 -> String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
            else -> String.format(Locale.ROOT, "%02d:%02d", minutes, rest)
        }
    }
}

/*
 * Turns a split duration into clock text by folding each unit into the next. Days become hours,
 * hours left over become minutes, and so on; each enabled unit is emitted and then reset to zero.
 */
package app.util

import java.util.Locale

/**
 * Formats duration components as clock text, e.g. "1:05:03" for 1 h 5 min 3 s. Only the enabled
 * units are shown; the amount of a disabled larger unit is carried into the next enabled one
 * (with hours off, 1 h 5 min reads "65:03"). The first unit is not padded, the others have two
 * digits. [separator] defaults to ":".
 */
class DurationFormatter(
    private val separator: String?,
    private val hoursEnabled: Boolean,
    private val minutesEnabled: Boolean,
    private val secondsEnabled: Boolean,
) : (Long, Int, Int, Int, Int) -> String {

    override fun invoke(days: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int): String {
        // Days join the hours first, so 1 day 2 h gives 26 before any unit is shown.
        var carry = days * 24 + hours
        val parts = mutableListOf<Long>()
        if (hoursEnabled) {
            parts += carry
            carry = 0
        }
        carry = carry * 60 + minutes
        if (minutesEnabled) {
            parts += carry
            carry = 0
        }
        carry = carry * 60 + seconds
        // With seconds off, they are dropped, not rounded. Milliseconds are never used, and with
        // every unit off the result is an empty string.
        if (secondsEnabled) parts += carry

        return parts.mapIndexed { index, value ->
            if (index == 0) value.toString() else String.format(Locale.ROOT, "%02d", value)
        }.joinToString(separator ?: ":")
    }
}

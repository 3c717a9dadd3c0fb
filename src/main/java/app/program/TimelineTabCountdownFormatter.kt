/*
 * Builds the countdown string from precomputed parts and single-character labels; hours, minutes
 * and seconds are always padded to two digits.
 */
package app.program

/** The countdown text of a race that has not started, e.g. "2d 04h 13m 09s". */
object TimelineTabCountdownFormatter {
    fun createCountdownText(
        days: Long,
        hours: Long,
        minutes: Long,
        seconds: Long,
        dayLabel: Char,
        hourLabel: Char,
        minuteLabel: Char,
        secondLabel: Char,
    ): String {
        val time = "%02d%c %02d%c %02d%c".format(hours, hourLabel, minutes, minuteLabel, seconds, secondLabel)
        // The day part is left out at zero; e.g. 0 days, 4 h, 13 m and 9 s give "04h 13m 09s".
        return if (days > 0) "$days$dayLabel $time" else time
    }
}

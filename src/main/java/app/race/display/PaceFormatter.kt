/*
 * Folds days and hours into the minutes and drops the milliseconds; e.g. 0 days, 1 h, 3 min and 7
 * s give 63 minutes, written "63:07".
 */
package app.race.display

/**
 * Writes a pace (the time per distance unit, split into its components) as minutes and seconds,
 * e.g. "5:07"; hours and days are counted into the minutes.
 */
object PaceFormatter : (Long, Int, Int, Int, Int) -> String {
    override fun invoke(days: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int): String {
        val totalMinutes = days * 24 * 60 + hours * 60L + minutes
        return "%d:%02d".format(totalMinutes, seconds)
    }
}

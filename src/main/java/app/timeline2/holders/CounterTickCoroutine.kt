/*
 * Counts down to a moment in server time, writing the remaining days, hours, minutes and seconds
 * into a CounterHeaderViewHolder's counter once a second.
 */
package app.timeline2.holders

import app.util.getServerTime
import events.tracx.cyclehartstichting.R
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Writes the time left until [dateTime] into the counter of [holder] once a second, until that
 * moment has come (the counter then stays at zero) or the job is cancelled.
 */
class CounterTickCoroutine(
    private val dateTime: ZonedDateTime,
    private val holder: CounterHeaderViewHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop also ends when the scope is cancelled; delay itself throws on cancellation.
        while (scope.isActive) {
            // Negative durations are clamped, so a start that has already passed shows zeros
            // instead of negative values.
            val left = Duration.between(getServerTime(), dateTime).coerceAtLeast(Duration.ZERO)
            holder.counter.text = format(left)
            // Returns after writing the zero counter once.
            if (left.isZero) return
            delay(1_000L)
        }
    }

    private fun format(left: Duration): String {
        val context = holder.binding.root.context
        // Each unit after days is the remainder within the next larger unit. For example, 93784 s
        // gives 1 day, 26 % 24 = 2 hours, 1563 % 60 = 3 minutes and 4 seconds, joined with two
        // spaces.
        return listOf(
            left.toDays() to R.string.timeline_counter_unit_days,
            left.toHours() % 24 to R.string.timeline_counter_unit_hours,
            left.toMinutes() % 60 to R.string.timeline_counter_unit_minutes,
            left.seconds % 60 to R.string.timeline_counter_unit_seconds,
        ).joinToString("  ") { (value, unit) -> "$value ${context.getString(unit)}" }
    }
}

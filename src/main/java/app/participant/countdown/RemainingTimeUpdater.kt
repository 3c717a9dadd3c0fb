/*
 * Acts as a five-argument callback that receives a countdown split into days, hours, minutes,
 * seconds and tenths, and writes it into the fragment's countdown views.
 */
package app.participant.countdown

import app.util.splitComponentsRounded
import events.tracx.cyclehartstichting.R
import java.time.Duration
import kotlin.jvm.functions.Function5
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment

/**
 * Shows the remaining days and the rest of the remaining time in the countdown views.
 */
class RemainingTimeUpdater(
    val fragment: ParticipantDetailBeforeFragment,
    val eventDuration: Duration
) :
    Function5<Long, Int, Int, Int, Int, Unit> {

    /**
     * Only days is used. The remainder comes from eventDuration minus that many days: an
     * eventDuration of 3 days 5 hours with days = 3 leaves 5 hours.
     */
    override operator fun invoke(
        days: Long, hours: Int, minutes: Int, seconds: Int, tenths: Int
    ) {
        fragment.binding.countdownDays.text = days.toString()
        // Days is narrowed to Int only to choose the plural form of the unit label.
        fragment.binding.countdownDaysUnit.text = fragment.resources.getQuantityString(
            R.plurals.general_unit_days, days.toInt()
        )
        fragment.binding.countdownRemainder.text =
            eventDuration.minusDays(days).splitComponentsRounded(false)
    }
}

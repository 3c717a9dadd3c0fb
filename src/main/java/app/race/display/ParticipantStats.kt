/*
 * Holds one participant's race figures and turns them into display strings that depend on the race
 * state. distanceFor picks the distance: zero before the start, the tracked distance while racing,
 * and the participant's own distance afterwards. formatDistance, formatPace and statusText all
 * read the distance through it. formatPace divides the time since the participant's start by that
 * distance and scales the result to the user's chosen unit. The finish strings come from
 * formatElapsed, which shows the estimate while racing, the recorded finish afterwards, and dashes
 * for non-finishers.
 */
package app.race.display

import android.content.Context
import app.util.formatTime
import app.util.getServerTime
import app.util.splitComponentsRounded
import events.tracx.cyclehartstichting.R
import extensions.toDistanceString
import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.UnitDistance
import app.preferences.AppPreferences

data class ParticipantStats(
    val participant: Participant,
    val progress: Float,
    val distance: Double,
    val totalDistance: Double,
    val estimatedSecondsRemaing: Long,
    val estimatedFinishTime: ZonedDateTime,
) {
    /**
     * Gives 0 before the start and 1 after the race, whatever progress holds; only while racing is
     * the stored progress used.
     */
    val progressRatio: Float
        get() = when (participant.state.raceState) {
            RaceState.BEFORE -> 0f
            RaceState.DURING -> progress
            RaceState.AFTER -> 1f
        }

    // Pace per chosen distance unit, or "--:--" while no time has elapsed.
    fun formatPace(): String {
        val chosenUnit = AppPreferences.distanceUnit()
        val now = getServerTime()
        val elapsedTime = participant.startTime
        val distanceInKm = distanceFor(participant.state)
        // A distance of zero or less forces a zero duration, so the division below never runs with
        // a zero divisor and "--:--" is shown instead.
        val elapsed = if (distanceInKm <= 0.0) Duration.ZERO else {
            participant.durationBetween(
                start = elapsedTime,
                end = now,
            )
        }
        return if (elapsed == Duration.ZERO) {
            "--:--"
        } else {
            // Despite the name, this is elapsed milliseconds divided by the distance measured in
            // KILOMETERS.length units, giving milliseconds per such unit.
            val durationSeconds = elapsed.toMillis() / (distanceInKm / UnitDistance.KILOMETERS.length)
            // Scaling by the chosen unit's paceFactor converts the pace to that unit; toLong
            // truncates to whole milliseconds.
            val converted = java.time.Duration.ofMillis((chosenUnit.paceFactor * durationSeconds).toLong())
            converted.splitComponentsRounded(true, PaceFormatter)
        }
    }

    fun distanceFor(state: ParticipantState): Double = when (state.raceState) {
        RaceState.BEFORE -> 0.0
        RaceState.DURING -> distance
        // After the race, the participant's recorded distance replaces the tracked one.
        RaceState.AFTER -> participant.distance
    }

    /** The figures of the statistics grid, as the Java observers name them. */
    fun getDistance(context: Context): String = formatDistance(context)

    /**
     * getAveragePace and formatAveragePace both return exactly what formatPace returns.
     */
    fun getAveragePace(): String = formatPace()

    fun formatAveragePace(): String = formatPace()

    /** The expected finish time of a racing participant. */
    fun getExpectedFinishTime(): String = estimatedFinishTime.formatTime()

    /** The finish time, or the expected one while racing. */
    fun formatFinishTime(): String = formatElapsed()

    fun formatDistance(context: Context): String {
        return distanceFor(participant.state).toDistanceString(context, stripUnit = true)
    }

    /**
     * Before the start this returns an empty string, and while racing it returns the estimated
     * finish. After the race, DNF and DSQ show dashes; anyone else shows the recorded finish time,
     * falling back to the estimate when finishTime is null.
     */
    fun formatElapsed(): String {
        return when (participant.state.raceState) {
            RaceState.BEFORE -> ""
            RaceState.DURING -> estimatedFinishTime.formatTime()
            RaceState.AFTER -> when (participant.state) {
                ParticipantState.DID_NOT_FINISH,
                ParticipantState.DISQUALIFIED -> "--:--"
                else -> (participant.finishTime ?: estimatedFinishTime).formatTime()
            }
        }
    }

    /**
     * FINISHED and AFTER share one message, and the DNF, DSQ and DNS messages take no arguments.
     * The DURING message keeps the distance unit, unlike formatDistance, which strips it.
     */
    fun statusText(context: Context): String {
        return when (participant.state) {
            ParticipantState.BEFORE -> {
                context.getString(
                    R.string.general_participant_status_before,
                    participant.timeText(context)
                )
            }
            ParticipantState.DURING -> {
                context.getString(
                    R.string.general_participant_status_during,
                    distanceFor(participant.state).toDistanceString(context, stripUnit = false),
                    participant.timeText(context)
                )
            }
            ParticipantState.FINISHED,
            ParticipantState.AFTER -> {
                context.getString(
                    R.string.general_participant_status_after_finished,
                    participant.timeText(context)
                )
            }
            ParticipantState.DID_NOT_FINISH -> {
                context.getString(R.string.general_participant_status_dnf)
            }
            ParticipantState.DISQUALIFIED -> {
                context.getString(R.string.general_participant_status_dsq)
            }
            ParticipantState.DID_NOT_START -> {
                context.getString(R.string.general_participant_status_dns)
            }
        }
    }
}

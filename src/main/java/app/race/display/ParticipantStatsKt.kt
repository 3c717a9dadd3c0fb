/*
 * Derives a participant's live estimate, and the texts built on it, from the participant's start,
 * last passing and distance, measured against the server clock. toStats is the one computation;
 * the other functions call it or read its progress, so each call gives a fresh estimate.
 */
@file:JvmName("ParticipantStatsKt")

package app.race.display

import android.content.Context
import app.util.formatComponents
import app.util.formatTime
import app.util.getServerTime
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/**
 * The live estimate of a participant at now: the distance covered, from the average speed up to
 * the last passing, and the time the finish is expected. Before the start it is all zero; after
 * the finish it is the participant's own distance and finish time.
 */
@JvmOverloads
fun Participant.toStats(
    now: ZonedDateTime = getServerTime(),
    totalDistance: Double = race?.distance ?: distance
): ParticipantStats {
    // Average speed up to the last passing, or up to now if there is none; e.g. 5000 m at a
    // passing 25 min (1,500,000 ms) after the start gives about 0.00333 m/ms.
    val passedMillis = durationBetween(startTime, lastPassingTime ?: now).toMillis()
    // Meters per millisecond
    val speed = if (passedMillis > 0) distance / passedMillis else 0.0
    val elapsedMillis = durationBetween(startTime, now).toMillis()
    val current = when (state.raceState) {
        RaceState.BEFORE -> 0.0
        // At 30 min elapsed this extrapolates to 0.00333 × 1,800,000 = 6000 m on a 10,000 m race.
        // The lower bound keeps the estimate at least at the measured distance, and maxOf keeps
        // the range valid when that distance exceeds the total.
        RaceState.DURING -> (speed * elapsedMillis).coerceIn(distance, maxOf(distance, totalDistance))
        RaceState.AFTER -> distance
    }
    // In the example, the remaining 4000 m divided by 0.00333 m/ms and then by 1000 gives 1200 s.
    val remainingSeconds = if (state.raceState == RaceState.DURING && speed > 0 && totalDistance > current) {
        ((totalDistance - current) / speed / 1000.0).toLong()
    } else {
        0L
    }
    // A zero total gives zero progress instead of dividing by zero; the example gives 6000 /
    // 10,000 = 0.6.
    val progress = if (totalDistance > 0) (current / totalDistance).toFloat().coerceIn(0f, 1f) else 0f
    // A recorded finish time wins; otherwise the finish is now plus the remaining seconds, e.g.
    // now plus 1200 s.
    return ParticipantStats(
        participant = this,
        progress = progress,
        distance = current,
        totalDistance = totalDistance,
        estimatedSecondsRemaing = remainingSeconds,
        estimatedFinishTime = finishTime ?: now.plusSeconds(remainingSeconds)
    )
}

fun Participant.getStats(): ParticipantStats = toStats()

fun Participant.calculateStats(): ParticipantStats = toStats()

/** The progress in percent, 0 to 100. */
fun Participant.getStageProgressPercentage(): Double = toStats().progress * 100.0

/**
 * The percentage is truncated, so 59.9 shows as "59%".
 */
fun Participant.getProgressText(): String = "${getStageProgressPercentage().toInt()}%"

/**
 * The time of the participant's status line: the start time before the start, the time raced so
 * far during the race and the race time after it.
 */
fun Participant.timeText(context: Context): String = when (state.raceState) {
    RaceState.BEFORE -> startTime.formatTime()
    RaceState.DURING -> durationBetween(startTime, getServerTime()).formatComponents()
    // A finished participant whose formattedTime is null shows "--:--".
    RaceState.AFTER -> formattedTime() ?: "--:--"
}

package nu.veldezo.event_core.data.model

import java.time.Duration
import java.time.ZonedDateTime

/** The transition between two sports: from the end of one to the start of the next. */
data class MultiSportStatsTransition(
    val startTime: ZonedDateTime?,
    val endTime: ZonedDateTime?
) {
    /** The time spent in transition, null while either end is unknown. */
    val duration: Duration?
        get() = if (startTime != null && endTime != null) Duration.between(startTime, endTime) else null
}

package nu.veldezo.event_core.feature.events_filter_map.filter

import java.time.ZonedDateTime

/**
 * The period events are filtered on; [preset] marks one of the offered quarters rather than a
 * range picked in the calendar.
 */
data class DateRange(
    @JvmField val start: ZonedDateTime?,
    @JvmField val end: ZonedDateTime?,
    @JvmField val preset: Boolean = false,
)

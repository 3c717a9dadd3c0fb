package nu.veldezo.event_core.feature.events_overview.model

import nu.veldezo.event_core.data.model.EventCategory

/**
 * The last card of a category's event row when the category holds more events than the row
 * shows: [count] is the category's total.
 */
data class ShowAllItem(
    val category: EventCategory,
    val count: Int,
)

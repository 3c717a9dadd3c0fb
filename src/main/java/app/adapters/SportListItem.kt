package app.adapters

import nu.veldezo.event_core.data.model.Sport

/** A sport offered in the event filter, and whether the filter holds it. */
data class SportListItem(
    val sport: Sport,
    val isSelected: Boolean,
)

/** The sport rows of the sport adapter are the same items. */
typealias SportItem = SportListItem

package app.race.display

import nu.veldezo.event_core.data.model.Race

/**
 * A race in a selectable race list (the race chips of the participant finder); [selected] marks
 * the race the list is filtered by.
 */
data class RaceListItem(
    @JvmField val race: Race,
    @JvmField val selected: Boolean,
)

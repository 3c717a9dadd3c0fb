package app.event

import app.event2.ActiveEventManager

/**
 * The event the app works on now.
 */
object EventConfig {
    /** The selected event's id, -1 when none is selected. */
    fun currentEventId(): Long = ActiveEventManager.selectedEventId
}

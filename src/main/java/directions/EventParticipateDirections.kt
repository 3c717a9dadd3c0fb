/*
 * Navigation action from the event sheet to the timeline, carrying the event id as a Long
 * argument; without an id the default -1 is passed as it is.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/**
 * "Join event" on the event sheet: the event's timeline, for the event given by its id.
 */
data class EventParticipateDirections(
    val eventId: Long = -1,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_eventDetailBottomSheetFragment_to_timeline

    /**
     * A new Bundle on every read, so a caller changing one can't affect the next navigation.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The timeline reads its event under "event_id".
            putLong("event_id", eventId)
        }
}

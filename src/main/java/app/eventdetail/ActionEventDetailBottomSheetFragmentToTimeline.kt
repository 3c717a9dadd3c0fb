/*
 * Navigation action from the event detail bottom sheet to the timeline whose only argument is the
 * event id, stored under "event_id" and defaulting to -1.
 */
package app.eventdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionEventDetailBottomSheetFragmentToTimeline(
    val eventId: Long = -1
) : NavDirections {
    override val actionId: Int get() = R.id.action_eventDetailBottomSheetFragment_to_timeline

    override val arguments: Bundle get() =
        Bundle().apply {
            putLong("event_id", this@ActionEventDetailBottomSheetFragmentToTimeline.eventId)
        }
}

/*
 * Navigation action to the timeline that puts the event id in its bundle under "event_id", with -1
 * when no id is given.
 */
package app.events.list

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class EventsListToTimelineAction(
	private val eventId: Long = -1L
) : NavDirections {
	override val actionId: Int = R.id.action_eventsListFragment_to_timeline

	override val arguments: Bundle
		get() {
			val result = Bundle()
			result.putLong("event_id", this.eventId)
			return result
		}

	override fun toString(): String = "ActionEventsListFragmentToTimeline(eventId=$eventId)"
}

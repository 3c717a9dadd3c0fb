/*
 * Reacts only to the event this timeline shows; null and other events change nothing.
 */
package timeline

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * The selected event changed: the timeline of this event is loaded again (its colours and
 * features may have changed with it).
 */
class EventChangeObserver(private val fragment: TimelineFragment) : Observer<Event?> {
    override fun onChanged(value: Event?) {
        if (value != null && value.id == fragment.timelineViewModel.eventId) {
            // Both icons take the active event's primary colour before the reload starts.
            fragment.binding.unreadIndicator.imageTintList = app.event2.ActiveEventManager.primaryColorStateList
            fragment.binding.arrow.imageTintList = app.event2.ActiveEventManager.primaryColorStateList
            fragment.timelineViewModel.refresh()
        }
    }
}

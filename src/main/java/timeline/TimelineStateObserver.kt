/*
 * Flattens a Timeline into one mixed-type row list and submits it to the timeline adapter on each
 * emission.
 */
package timeline

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType

/**
 * Builds the rows of the timeline list: the shortcuts under their header, then the updates under
 * theirs ("updates_empty" while there are none), and "load_next" at the end while more pages wait.
 */
class TimelineStateObserver(private val fragment: TimelineFragment) : Observer<Timeline> {
    override fun onChanged(value: Timeline) {
        val items = buildList<Any> {
            if (value.shortcuts.isNotEmpty()) {
                add(UpdateHeaderType.SHORTCUTS)
                // The whole shortcut list is a single row, not one row per shortcut.
                add(value.shortcuts)
            }
            add(UpdateHeaderType.UPDATES)
            if (value.updates.isEmpty()) {
                add("updates_empty")
            } else {
                addAll(value.updates)
                // With no updates, load_next is left out even when hasMore is true. For example,
                // no shortcuts, 3 updates and more pages give UPDATES, the 3 updates, then
                // load_next.
                if (value.hasMore) add("load_next")
            }
        }
        fragment.timelineAdapter.submitList(items)
    }
}

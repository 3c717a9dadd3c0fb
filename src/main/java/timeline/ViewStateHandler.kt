/*
 * kind, fixed at construction, selects the branch; every kind other than 0 is the header case.
 */
package timeline

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * kind 0: the main screen asks for fresh data (e.g. after a push); the timeline reloads.
 * kind 1: the header rows of the timeline; the header hides while there are none.
 */
class ViewStateHandler(private val fragment: TimelineFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Any emission, whatever its value, triggers refresh.
            0 -> fragment.timelineViewModel.refresh()
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as? List<TimelineHeaderComponent> ?: emptyList()
                // A non-list value counts as empty: the adapter is cleared and the header recycler
                // hidden.
                fragment.headerAdapter.submitList(items)
                fragment.binding.headerRecycler.isVisible = items.isNotEmpty()
            }
        }
    }
}

/*
 * loadMore is called on every invocation, with no check here.
 */
package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** The footer row of the timeline came into view: the next page of updates is loaded. */
class OnFooterClick(private val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        fragment.timelineViewModel.loadMore()
    }
}

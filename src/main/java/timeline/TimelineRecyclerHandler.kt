/*
 * Gives the strip a horizontal, non-reversed linear layout, its spacing decoration and the
 * fragment's followingAdapter, the adapter that EventStateHandler fills.
 */
package timeline

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feed.ui.SpacingItemDecoration
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** Sets up the strip of the profile and the followed participants while it is shown. */
class TimelineRecyclerHandler(private val fragment: TimelineFragment) : (RecyclerView) -> Unit {
    override fun invoke(recycler: RecyclerView) {
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
        recycler.addItemDecoration(SpacingItemDecoration(recycler))
        recycler.adapter = fragment.followingAdapter
    }
}

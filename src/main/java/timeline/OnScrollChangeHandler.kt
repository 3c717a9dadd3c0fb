/*
 * Recomputed on every scroll event from the recycler's layout manager, not from the scroll offsets
 * passed in.
 */
package timeline

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Shows the "scroll to top" button once the first rows of the timeline have scrolled out of view.
 */
class OnScrollChangeHandler(private val fragment: TimelineFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val layoutManager = fragment.binding.recycler.layoutManager as? LinearLayoutManager ?: return
        // Shown only when the first visible index exceeds 2: at index 3 it shows, at 2 it hides.
        // An empty list gives -1 and hides it, and a non-linear layout manager leaves the button
        // as it is.
        fragment.binding.scrollToTopButton.isVisible = layoutManager.findFirstVisibleItemPosition() > FIRST_ROWS
    }

    private companion object {
        const val FIRST_ROWS = 2
    }
}

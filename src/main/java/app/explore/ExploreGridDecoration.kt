/*
 * Spaces explore items by adapter position: items after the first two get a left gap, and odd
 * positions also get half that gap on top.
 */
package app.explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreGridDecoration(
    val fragment: ExploreFragment
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val gap = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        val index = parent.getChildAdapterPosition(view)

        // Horizontal spacing
        if (index != 0 && index != 1) {
            outRect.left = gap
        }

        // Vertical spacing
        if (index % 2 == 1) {
            // With a 16px gap, position 3 gets left 16 and top 8, while position 1 gets only top
            // 8.
            outRect.top = gap / 2
        }
    }
}

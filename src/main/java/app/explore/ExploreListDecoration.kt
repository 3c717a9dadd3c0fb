/*
 * Gives every explore list item except the first a left gap of the small general spacing, so gaps
 * fall only between items.
 */
package app.explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreListDecoration(
    val fragment: ExploreFragment
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val gap = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)

        // A view without an adapter position (-1) also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = gap
        }
    }
}

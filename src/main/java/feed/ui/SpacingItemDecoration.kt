/*
 * Adds a small left gap before every item except the first in the list it decorates, so items sit
 * apart without a leading margin.
 */
package feed.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R

class SpacingItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view with no adapter position, NO_POSITION (-1), is not 0 and so gets the gap too.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        }
    }
}

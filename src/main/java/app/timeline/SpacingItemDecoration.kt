/*
 * Adds the general spacing dimension as top space above each list item except the first, so items
 * are separated but the list starts flush.
 */
package app.timeline

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import events.tracx.cyclehartstichting.R

class SpacingItemDecoration(
    private val recyclerView: RecyclerView
): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 and an unknown position (-1) get no top offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general)
        }
    }
}

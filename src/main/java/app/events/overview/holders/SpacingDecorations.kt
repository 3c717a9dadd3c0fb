/*
 * All three decorations work the same way: every item but the first gets spacing on its left. So n
 * items get n-1 gaps, with no gap before the first item or after the last.
 */
package app.events.overview.holders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [spacing] pixels between the cards of a horizontal event row. */
class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is being removed has NO_POSITION (-1), so it gets no gap.
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) outRect.left = spacing
    }
}

/** A gap of [spacing] pixels between the sport cards of a scrolling sports row. */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) outRect.left = spacing
    }
}

/**
 * A gap of [spacing] pixels between the cells of the sport grid; the layout manager has already
 * taken the gaps off the cells' width.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For example, three cells with 8-pixel spacing get two gaps, 16 pixels in all. The layout
        // manager must subtract that amount for the cells to fit.
        if (position > 0) outRect.left = spacing
    }
}

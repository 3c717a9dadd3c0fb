/*
 * Splits each gap between columns across its two neighbours so every cell loses the same width.
 * With spacing 12 and 3 columns, columns 0, 1 and 2 get left 0, 4, 8 and right 8, 4, 0, so inner
 * gaps are 12 and the outer edges get 0.
 */
package sponsors

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the logos of a sponsor group: [spacing] between the columns of the group's grid
 * and below each row but the last.
 */
class SponsorSpacingDecoration(
    private val holder: SponsorCategoryViewHolder,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columns = holder.layoutManager.spanCount
        val column = position % columns
        outRect.left = spacing * column / columns
        outRect.right = spacing - spacing * (column + 1) / columns
        val count = parent.adapter?.itemCount ?: 0
        // A bottom is set only when the row index is below the last row's, (count - 1) / columns;
        // with 7 items in 3 columns, positions 0 to 5 get it.
        if (position / columns < (count - 1) / columns) outRect.bottom = spacing
    }
}

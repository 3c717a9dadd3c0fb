package ui.stats

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R

class CenteredItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The padding is twice spacing_general, in pixels.
        val padding = view.resources.getDimensionPixelSize(R.dimen.spacing_general) * 2

        val viewHolder = parent.getChildViewHolder(view)

        // Only transition items are pulled inward; other view types keep zero offsets.
        if (viewHolder is MultiSportTransitionViewHolder) {
            // Measures with UNSPECIFIED specs so measuredWidth is the natural content width before
            // layout.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            val measuredWidth = view.measuredWidth

            // Center the view by applying half of the difference between the measured width and the padding as a negative offset
            outRect.left = -(measuredWidth - padding) / 2
            // The same negative value on both sides keeps the item centred while it overlaps its
            // neighbours.
            outRect.right = outRect.left
        }
    }
}

package app.dialog

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import events.tracx.cyclehartstichting.R

/**
 * Swiping only; onMove returns false, so drag reordering is never applied.
 */
class ElevationSwipeCallback(
    private val swipeListener: SwipeListener,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * The position of the currently selected item.
     */
    var selectedPosition: Int = -1

    override fun getSwipeThreshold(viewHolder: ViewHolder): Float {
        // An item counts as swiped after moving a quarter of its width.
        return 0.25f
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        // The selected item is never raised, so there is nothing to restore.
        if (viewHolder.bindingAdapterPosition == selectedPosition) return

        val view = (viewHolder as? ElevatableViewHolder)?.getElevatableView()
            ?: return

        // Restore the original elevation
        (view.getTag(R.id.item_touch_helper_previous_elevation) as? Float)?.let {
            ViewCompat.setElevation(view, it)
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0f
        view.translationY = 0f
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder,
    ): Boolean {
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Do not change anything if this {@code viewHolder} is for the currently {@link #selectedPosition}.
        if (viewHolder.bindingAdapterPosition == selectedPosition) return

        val view = (viewHolder as? ElevatableViewHolder)?.getElevatableView()
            ?: return

        // Saves the elevation only on the first active frame, so later frames do not overwrite it
        // with the raised value.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            val originalElevation = ViewCompat.getElevation(view)
            var maxElevation = 0f
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                if (child === view) continue

                val elevation = ViewCompat.getElevation(child)
                if (elevation > maxElevation) {
                    maxElevation = elevation
                }
            }
            // One above the highest other child, e.g. siblings at 2 and 4 give 5, so the swiped
            // item draws on top.
            ViewCompat.setElevation(view, maxElevation + 1)
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }

        view.translationX = dX
        view.translationY = dY
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        // A null viewHolder (selection cleared) compares as not equal to any position.
        if (viewHolder?.bindingAdapterPosition == selectedPosition) return

        val view = (viewHolder as? ElevatableViewHolder)?.getElevatableView()
            ?: return
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Do not change anything if this {@code viewHolder} is for the currently {@link #selectedPosition}.
        if (viewHolder.bindingAdapterPosition == selectedPosition) return

        val view = (viewHolder as? ElevatableViewHolder)?.getElevatableView()
            ?: return
    }


    /**
     * Reports the binding adapter position read before the check, passing it to the listener
     * unchanged.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        val adapterPosition = viewHolder.bindingAdapterPosition

        // Do not trigger if this {@code viewHolder} is for the currently {@link #selectedPosition}.
        if (adapterPosition == selectedPosition) return

        val elevatableViewHolder = viewHolder as? ElevatableViewHolder
            ?: return

        swipeListener.onSwiped(elevatableViewHolder, direction, adapterPosition)
    }

    /**
     * Interface for listening for swipe actions.
     */
    interface SwipeListener {
        /**
         * Called when a view holder has been swiped.
         *
         * @param viewHolder The view holder that was swiped.
         * @param direction The direction of the swipe.
         * @param position The position of the view holder in the adapter.
         */
        fun onSwiped(viewHolder: ViewHolder, direction: Int, position: Int)
    }

}

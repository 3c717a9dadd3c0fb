package app.eventdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/** Simple spacing item decoration, to keep all space ABOVE the items constistent. */
class SpacingItemDecoration(
    private val fragment: EventDetailBottomSheetFragment,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // The position is NO_POSITION (-1) for a view that is not bound yet, so such a view also
        // gets no top spacing.
        val position = parent.getChildAdapterPosition(view)

        // We want to space all items, BUT the first.
        if (position > 0) {
            // The offset is reread from resources on every call, so it follows the fragment's
            // current configuration.
            outRect.top =
                fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        }
    }
}

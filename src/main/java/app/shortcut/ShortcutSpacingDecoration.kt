/*
 * Adds spacing between items, treating them as two columns by adapter position parity. Even
 * positions get a right inset, odd positions get a left inset, and every item gets a bottom inset.
 */
package app.shortcut

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import app.ui.dispatch.dpToPx

// Add horizontal and vertical spacing
class ShortcutSpacingDecoration(val fragment: ShortcutListFragment) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both insets use the same dimension, so the gap between the two columns is twice that
        // size. A view without an adapter position returns -1, and -1 rem 2 is -1, so that view
        // gets only the bottom inset.
        when (parent.getChildAdapterPosition(view).rem(2)) {
            0 -> {
                outRect.right =
                    fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_extra_small)
            }

            1 -> {
                outRect.left =
                    fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_extra_small)
            }
        }

        outRect.bottom = 8.dpToPx()
    }
}

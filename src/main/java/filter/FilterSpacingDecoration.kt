/*
 * Adds a uniform gap above every filter row.
 */
package filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

class FilterSpacingDecoration(private val fragment: RankingFilterFragment) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The gap also applies above the first row; the size is looked up from the fragment's
        // resources on each call.
        outRect.top =
            fragment.resources.getDimensionPixelSize(R.dimen.spacing_general)
    }
}

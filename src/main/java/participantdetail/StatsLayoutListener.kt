/*
 * Sets up the stats RecyclerView once the observed view has been laid out, sizing the grid from
 * that view's measured width. The span count is how many fixed-width items fit across, and both
 * the layout manager and the adapter are built with it.
 */
package participantdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import kotlin.math.floor
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import app.stats.ParticipantStatsAdapter

class StatsLayoutListener (
    private val recyclerView: RecyclerView,
    private val fragment: ParticipantDetailDuringFragment
): View.OnLayoutChangeListener{
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so this setup runs on the first layout change only and
        // not on every later relayout.
        view.removeOnLayoutChangeListener(this)

        // Number of stat items that fit next to each other
        val width = recyclerView.resources.getDimensionPixelSize(R.dimen.participant_stats_item_width)
        // For example, a width of 1080 px with 320 px items gives floor(3.375) = 3 spans, and a
        // view narrower than one item gives 0.
        val spanCount =
            floor(view.measuredWidth.toFloat() / width)
                .toInt()

        val layoutManager = ParticipantStatsLayoutManager(
            fragment.requireContext(),
            spanCount
        )

        layoutManager.y1()

        recyclerView.setLayoutManager(
            layoutManager
        )
        recyclerView.setAdapter(
            ParticipantStatsAdapter(spanCount)
        )
    }
}

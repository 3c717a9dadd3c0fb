/*
 * Waits for the view's first layout to learn its width. It then sets up the stats RecyclerView
 * with as many columns as whole items fit, passing the same count to both the layout manager and
 * the adapter.
 */
package app.participant

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.stats.ParticipantStatsAdapter
import events.tracx.cyclehartstichting.R
import kotlin.math.floor
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager

/**
 * Handles the layout of the participant stats items
 */
class StatsLayoutListener(
	private val recyclerView: RecyclerView,
	private val fragment: ParticipantDetailAfterFragment
) : View.OnLayoutChangeListener {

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
		// Removing itself first makes the setup run only once, so later layout passes do not
		// replace the layout manager and adapter.
		view.removeOnLayoutChangeListener(this)

		// Calculate how many items fit in the available width
		val itemWidth = recyclerView.resources.getDimensionPixelSize(R.dimen.participant_stats_item_width)
		// Floor drops partial items: a 1000 px view with 300 px items gives 3 columns, and a view
		// narrower than one item gives 0.
		val columnCount = floor(view.measuredWidth.toFloat().div(itemWidth)).toInt()

		recyclerView.layoutManager = ParticipantStatsLayoutManager(fragment.requireContext(), columnCount).apply {
			y1()
		}
		recyclerView.adapter = ParticipantStatsAdapter(columnCount)
	}
}

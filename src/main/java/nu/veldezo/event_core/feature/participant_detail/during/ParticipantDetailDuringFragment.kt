/*
 * Shows the racing participant's statistics, splits and per-sport statistics in three recyclers,
 * all reading the detail view model shared with the parent fragment. Participant updates go to
 * DetailDataObserver, the splits go to the splits adapter, and the per-sport items go to the
 * multi-sport adapter together with the current time.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.navigation.lazyNavController
import app.splits.SplitsAdapter
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import java.util.Date
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import participantdetail.DetailDataObserver
import participantdetail.StatsLayoutListener
import ui.layout.ParticipantDetailDuringBinding
import ui.stats.CenteredItemDecoration
import ui.stats.MultiSportStatsAdapter

/**
 * The participant detail while the participant races: live statistics (distance, pace, expected
 * finish, positions), the splits so far, and the way to the live map, sharing and the ranking.
 */
@AndroidEntryPoint(Fragment::class)
class ParticipantDetailDuringFragment : Hilt_ParticipantDetailDuringFragment(R.layout.participant_detail_during) {

    /**
     * The block given to viewBinding detaches all three adapters from the binding it receives.
     */
    val binding by viewBinding(ParticipantDetailDuringBinding::bind) {
        it.statsRecycler.adapter = null
        it.multisportStatsRecycler.adapter = null
        it.splits.adapter = null
    }

    /** Shared with the detail sheet, so both read the same participant. */
    val viewModel by viewModels<ParticipantDetailViewModel>(ownerProducer = { requireParentFragment() })

    @JvmField
    val navControllerLazy = lazyNavController()

    /** The splits so far; it outlives the view and is attached to each new one. */
    @JvmField
    val statsAdapter = SplitsAdapter()

    /** The per-sport statistics of a multi-sport race; built with the view's lifecycle. */
    @JvmField
    val splitsAdapter = lazy { MultiSportStatsAdapter(viewLifecycleOwner) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid's column count needs the measured width, so it is built after the first layout
        binding.statsRecycler.addOnLayoutChangeListener(StatsLayoutListener(binding.statsRecycler, this))
        // With no item animator, repeated participant updates redraw the statistics without change
        // animations.
        binding.statsRecycler.itemAnimator = null

        with(binding.multisportStatsRecycler) {
            addItemDecoration(CenteredItemDecoration())
            // This is the lazy's first use, which builds the adapter with viewLifecycleOwner now
            // that the view exists.
            adapter = splitsAdapter.value
        }
        binding.splits.adapter = statsAdapter

        viewModel.participant.observe(viewLifecycleOwner, DetailDataObserver(this))
        viewModel.splits.observe(viewLifecycleOwner) { statsAdapter.submitSplits(it, null) }
        // Each update passes the current time along with the items, which may be null or an empty
        // list.
        viewModel.participantStats.observe(viewLifecycleOwner) { splitsAdapter.value.updateItems(it, Date()) }
    }

    companion object
}

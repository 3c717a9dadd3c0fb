/*
 * Shows a bottom sheet of races. When a race is tapped, its id is returned to the opener as the
 * fragment result "request_selected_race" and the sheet closes. The races come from
 * RaceListViewModel and are submitted to one adapter that lives as long as the fragment. The
 * adapter is set on the recycler in onViewCreated, and the block given to viewBinding detaches it
 * again.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import events.tracx.cyclehartstichting.R
import app.navigation.lazyNavController as lazyNavigator
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import app.race.RaceListAdapter
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragmentArgs
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class RaceListBottomSheetFragment :
    Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    /**
     * Clears the adapter from the recycler of the binding this block receives, because the same
     * adapter is reused by every view this fragment creates.
     */
    private val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind) {
        it.recycler.adapter = null
    }

    private val viewModel: RaceListViewModel by viewModels()
    private val navigator by lazyNavigator()
    private val navArgs by navArgs<RaceListBottomSheetFragmentArgs>()

    /** The arguments, for the Java observers. */
    @JvmField
    val args: Lazy<RaceListBottomSheetFragmentArgs> = lazy { navArgs }

    /**
     * Provide the adapter with an on click listener delegate.
     */
    @JvmField
    val adapter = RaceListAdapter { race ->
        setFragmentResult("request_selected_race", bundleOf("key_selected_race" to race.id))
        // The result is set before popping, so the opener receives the race id once it is started
        // again.
        navigator.popBackStack()
    }

    /**
     * The recycler gets the adapter before the list is observed, so the first list submitted is
     * drawn straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set recycler
        binding.recycler.adapter = adapter

        // The race the sheet opened with is marked
        adapter.selectedRaceId = navArgs.raceId

        // Set observers
        viewModel.races.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}

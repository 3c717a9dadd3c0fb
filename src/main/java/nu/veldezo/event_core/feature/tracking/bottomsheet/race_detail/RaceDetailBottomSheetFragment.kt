/*
 * Shows a race's details in a bottom-sheet dialog. It binds the layout, sets up a
 * point-of-interest list and a distance subtitle, and passes the view model's race, point,
 * shortcuts and statistics streams, plus the permission state, to observers tied to the view
 * lifecycle. Permission monitoring starts in onViewCreated and is stopped in the binding's release
 * callback, so the two calls must stay paired.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.navigation.lazyNavController
import app.observers2.ObserverDispatcher
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.viewBinding
import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import observers.IndexedObserver
import app.timeline.ViewStateObserver
import ui.poi.PoiAdapter
import ui.poi.PoiItemListener
import ui.poi.RaceDetailObserver
import ui.poi.RaceObserver
import permissions.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class RaceDetailBottomSheetFragment
    : Hilt_RaceDetailBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    // Stops the periodic updates and detaches their observers when the view binding is released
    val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) {
        PermissionUtils.stopMonitoring(requireContext())
        PermissionUtils.state.removeObservers(viewLifecycleOwner)
    }

    val viewModel: RaceDetailViewModel by viewModels()

    val navController by lazyNavController()

    lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning off parent-hierarchy animation keeps layout transitions inside these containers
        // from also animating the sheet around them.
        binding.bottomSheet.layoutTransition.setAnimateParentHierarchy(false)
        binding.poiContainer.layoutTransition.setAnimateParentHierarchy(false)
        binding.loadingIndicator.setIndicatorColor(ActiveEventManager.getPrimaryColor())
        poiAdapter = PoiAdapter(PoiItemListener(this))
        binding.poiRecycler.apply {
            // A zero change duration lets updated rows redraw without the change animation.
            itemAnimator?.changeDuration = 0
            adapter = poiAdapter
        }
        // The when has no else branch, so adding another UnitDistance value needs a new branch
        // here before this compiles.
        binding.lengthSubtitle.text = getString(
            when (AppPreferences.distanceUnit) {
                UnitDistance.KILOMETERS -> R.string.race_detail_statistics_total_kilometers
                UnitDistance.MILES -> R.string.race_detail_statistics_total_miles
            }
        )

        // All four streams are observed through viewLifecycleOwner, so their observers detach when
        // the view is destroyed and are added again on each onViewCreated.
        viewModel.raceLiveData.observe(viewLifecycleOwner, RaceObserver<Race?>(this))
        viewModel.point.observe(viewLifecycleOwner, RaceDetailObserver(this))
        viewModel.shortcuts.observe(viewLifecycleOwner, ViewStateObserver(this, 2))
        viewModel.statistics.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))

        PermissionUtils.state.observe(viewLifecycleOwner, IndexedObserver(this, 7))
        // The interval is 30_000 ms, and monitoring starts only after the state observer is
        // attached.
        PermissionUtils.startMonitoring(requireContext(), 30_000L)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The cast smart-casts the receiver so that behavior resolves below; a dialog of any other
        // type throws here.
        this as BottomSheetDialog

        behavior.apply {
            // With skipCollapsed, dragging the sheet down dismisses it rather than stopping at the
            // peek height.
            state = STATE_EXPANDED
            skipCollapsed = true
        }
    }
}

/*
 * Presents the sponsor list as a bottom sheet that always opens fully expanded. When the view is
 * created it requests a data refresh, tints the loader with the event's primary color, attaches a
 * category adapter whose clicks go through a handler bound to this fragment, and observes the view
 * model's events through a fragment state observer.
 */
package nu.veldezo.event_core.feature.sponsor

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import ui.layout.FragmentSponsorListBottomSheetBinding
import app.eventdetail.FragmentStateObserver
import sponsors.SponsorCategoryAdapter
import sponsors.SponsorClickHandler
import app.ui.dispatch.viewBinding

/**
 * Hilt generates Hilt_SponsorListBottomSheetFragment as a subclass of
 * EventBaseBottomSheetFragment, so this class must extend the generated class.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class SponsorListBottomSheetFragment :
    Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list_bottom_sheet) {

    val binding by viewBinding(FragmentSponsorListBottomSheetBinding::bind)
    val viewModel: SponsorViewModel by viewModels()
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SponsorCategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a recreated view triggers another load.
        viewModel.refresher.refresh()
        // Keeps the container's layout transitions from animating the bottom sheet's parent views.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        // Set up recyclerview
        adapter = SponsorCategoryAdapter(SponsorClickHandler(this))
        binding.sponsorRecycler.adapter = adapter

        // Observe changes
        viewModel.events.observe(viewLifecycleOwner, FragmentStateObserver(this, 27))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).apply {
                // With collapsing skipped, dragging the sheet down hides it instead of stopping at
                // the peek height.
                behavior.skipCollapsed = true

                // Open fully expanded
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

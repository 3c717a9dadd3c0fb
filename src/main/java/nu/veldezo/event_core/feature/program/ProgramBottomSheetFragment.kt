/*
 * Shows a bottom sheet listing the races from ProgramViewModel's state. Once the view exists it
 * tracks the screen, builds the race adapter, tints the loader with the active event's primary
 * colour and observes state. Each state update switches between the loader and the race list. The
 * dialog is set up to skip the collapsed state.
 */
package nu.veldezo.event_core.feature.program

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.util.imageLoader as dependencyFor
import app.navigation.lazyNavController as lazyFor
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import app.program.ProgramRaceAdapter
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import programlist.RaceClickListener
import app.ui.dispatch.viewBinding

/**
 * Hilt generates Hilt_ProgramBottomSheetFragment, which extends EventBaseBottomSheetFragment.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_program_bottom_sheet) {

    private val viewModel: ProgramViewModel by viewModels()

    /**
     * The teardown lambda detaches the adapter so the recycler stops referencing it once the view
     * is destroyed.
     */
    val binding by viewBinding(FragmentProgramBottomSheetBinding::bind) { it.raceRecycler.adapter = null }

    val fragmentLazy = lazyFor(this)

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var adapter: ProgramRaceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.trackScreen()

        // Keep layout transitions from animating the parent hierarchy
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Setup adapter
        adapter = ProgramRaceAdapter(viewLifecycleOwner.lifecycleScope, RaceClickListener(this))

        // Setup views
        binding.loader.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.raceRecycler.adapter = adapter

        // Observe
        viewModel.state.observe(viewLifecycleOwner) { data ->
            binding.loader.isVisible = data.loading
            // While loading, the list is made invisible rather than gone, so it keeps its layout
            // space.
            binding.raceRecycler.isInvisible = data.loading

            if (data.loading) {
                // Clearing the list while loading stops stale races from reappearing when the list
                // is shown again.
                adapter.submitList(emptyList())
            } else {
                adapter.submitList(data.races)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Dragging the sheet down hides it directly instead of stopping at a collapsed height.
            behavior.skipCollapsed = true
        }
    }
}

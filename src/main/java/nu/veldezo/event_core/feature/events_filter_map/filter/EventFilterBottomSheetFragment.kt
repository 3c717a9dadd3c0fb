/*
 * Runs the event filter as a bottom sheet: reset, confirm and sport taps go to
 * EventFilterViewModel, and its state, sports, onClearSelection and isClearEnabled streams are
 * drawn back into the adapter and views. The adapter is created in onViewCreated before any
 * observer is registered. The sports and onClearSelection observers call the lateinit adapter and
 * would throw if it were not yet set. onCreateDialog makes the sheet open fully expanded.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import kotlin.reflect.KProperty
import app.event2.ActiveEventManager
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.LiveDataDispatcher
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.ConfigBridge
import javax.inject.Inject
import app.navigation.lazyNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import app.adapters.EventFilterAdapter
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class EventFilterBottomSheetFragment : Hilt_EventFilterBottomSheetFragment(R.layout.fragment_event_filter) {

    val binding by viewBinding(FragmentEventFilterBinding::bind)
    val viewModel: EventFilterViewModel by viewModels()
    val navController by lazyNavController()

    @Inject
    lateinit var configBridge: ConfigBridge

    lateinit var adapter: EventFilterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the toolbar's layout animations inside the toolbar, so children appearing or
        // disappearing there do not also animate the layout of the sheet around it.
        binding.toolbar.layoutTransition.setAnimateParentHierarchy(false)

        binding.loader.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.reset.setOnClickListener {
            viewModel.onResetClicked()
        }

        binding.buttonConfirm.setOnClickListener {
            viewModel.onConfirmClicked()
        }

        // A new adapter is built each time the view is created, from the configured sports and the
        // multi-sport flag, and its sport clicks go back to the view model.
        adapter = EventFilterAdapter(
            childFragmentManager,
            configBridge.sports,
            configBridge.isMultiSport,
            { viewModel.onSportClicked(it) },
        )

        binding.recycler.adapter = adapter

        // The navigator is attached with the view's lifecycle owner, the same owner the observers
        // below use.
        viewModel.navigator.attach(viewLifecycleOwner, navController)
        // The adapter works from the current filter: LiveDataDispatcher kind 3 hands it over.
        viewModel.state.observe(viewLifecycleOwner, LiveDataDispatcher(this, 3))
        viewModel.sports.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.onClearSelection.observe(viewLifecycleOwner) { adapter.clearSelection() }
        viewModel.isClearEnabled.observe(viewLifecycleOwner) { binding.reset.isEnabled = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; any other Dialog type would
        // throw ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open fully expanded and never stop at the collapsed state
        dialog.behavior.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        return dialog
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(EventFilterBottomSheetFragment::binding, EventFilterBottomSheetFragment::viewModel)

        @JvmField
        val bindingDelegates: Array<@JvmSuppressWildcards KProperty<Any>> = delegatedProperties
    }
}

/*
 * Shows a static bottom sheet explaining start numbers. It colors links in the description with
 * the event's secondary color and makes the dialog open fully expanded, skipping the collapsed
 * state.
 */
package nu.veldezo.event_core.feature.start_number_info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import ui.layout.FragmentStartNumberInfoBottomSheetBinding
import app.ui.dispatch.viewBinding

/**
 * The Hilt-generated Hilt_StartNumberInfoBottomSheetFragment extends EventBaseBottomSheetFragment
 * and passes the layout to it.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class StartNumberInfoBottomSheetFragment :
    Hilt_StartNumberInfoBottomSheetFragment(R.layout.fragment_start_number_info_bottom_sheet) {

    /**
     * The binding is bound to the view created from the layout passed to the base class.
     */
    private val binding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prevents layout changes inside the container from animating the sheet's parent views.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        // Only link text takes the event color, and the rest of the description keeps its style.
        binding.description.setLinkTextColor(ActiveEventManager.secondaryColor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).apply {
                // Dragging down hides the sheet instead of collapsing it to its peek height.
                behavior.skipCollapsed = true

                // Open fully expanded
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

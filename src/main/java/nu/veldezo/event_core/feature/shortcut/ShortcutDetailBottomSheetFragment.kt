/*
 * Presents one shortcut's details in a bottom sheet that opens fully expanded and skips the
 * collapsed state when dismissed. Once the view exists, it colours the link text, share button and
 * loader from ActiveEventManager's primary and secondary colours. It also attaches listeners to
 * the action and share buttons and starts observing the view model. Both observers use
 * viewLifecycleOwner, so updates stop when the sheet's view is destroyed, even though the view
 * model lives on.
 */
package nu.veldezo.event_core.feature.shortcut

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.event2.ActiveEventManager
import app.observers.ShortcutDetailActionListener
import app.observers2.ObserverDispatcher
import app.observers3.ClickDispatcher
import app.shortcut.ShortcutDetailObserver
import app.ui.dispatch.observeOnce
import app.ui.dispatch.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import ui.layout.FragmentShortcutDetailBottomSheetBinding

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ShortcutDetailBottomSheetFragment :
    Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail_bottom_sheet) {

    val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind)
    val viewModel: ShortcutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops layout-change animations inside the container from also animating its ancestors.
        // This call requires the container to have a LayoutTransition; if it has none, the call
        // throws.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.text.setLinkTextColor(ActiveEventManager.secondaryColor)

        binding.actionButton.setOnClickListener(ShortcutDetailActionListener(this, 17))

        binding.shareButton.setIconTint(ActiveEventManager.primaryColor)
        binding.shareButton.setTextColor(ActiveEventManager.primaryColor)
        binding.shareButton.setOnClickListener(ClickDispatcher(this, 26))

        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList
        // A new ObserverDispatcher is built for each value this lambda receives, and that value is
        // forwarded to it.
        viewModel.isLoadingState.observeOnce(viewLifecycleOwner) { ObserverDispatcher(this, 8).onChanged(it) }

        viewModel.detailState.observe(viewLifecycleOwner, ShortcutDetailObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; any other Dialog type throws
        // ClassCastException here.
        val sheet = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the peek
        // height.
        sheet.behavior.skipCollapsed = true
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return sheet
    }

}

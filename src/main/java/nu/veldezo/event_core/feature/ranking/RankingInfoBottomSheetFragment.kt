/*
 * Shows a bottom sheet with ranking information. It tints its markers, line, circles and tracking
 * icon with the active event's colors, and it closes when the confirmation button is tapped. The
 * sheet always opens fully expanded.
 */
package nu.veldezo.event_core.feature.ranking

import android.app.Dialog
import kotlin.reflect.KProperty
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentRankingInfoBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class RankingInfoBottomSheetFragment :
    Hilt_RankingInfoBottomSheetFragment(R.layout.fragment_ranking_info_bottom_sheet) {

    private val binding: FragmentRankingInfoBottomSheetBinding by viewBinding(FragmentRankingInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops layout changes inside the container from also animating the bottom sheet's parent
        // views. This requires the layout to give the container a LayoutTransition.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.apply {
            // Only the stop marker uses the secondary color. The start marker and every other
            // tinted view use the primary color.
            markerStart.markerIcon.imageTintList = ActiveEventManager.getPrimaryColorStateList()
            markerStop.markerIcon.imageTintList = ActiveEventManager.getSecondaryColorStateList()
            horizontalLine.backgroundTintList = ActiveEventManager.getPrimaryColorStateList()
            outerCircle.imageTintList = ActiveEventManager.getPrimaryColorStateList()
            innerCircle.imageTintList = ActiveEventManager.getPrimaryColorStateList()
            backgroundCircle.backgroundTintList = ActiveEventManager.getPrimaryColorStateList()
            trackingIcon.imageTintList = ActiveEventManager.getPrimaryColorStateList()
            confirmationButton.setTextColor(ActiveEventManager.getPrimaryColor())
        }

        // Dismissing is the only action on this sheet, so the button carries no result back to the
        // caller.
        binding.confirmationButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).apply {
                // With skipCollapsed set, dragging the sheet down dismisses it rather than
                // stopping at the peek height.
                behavior.skipCollapsed = true
                // The sheet starts at full height instead of the collapsed peek state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any>> = arrayOf(RankingInfoBottomSheetFragment::binding)
    }
}

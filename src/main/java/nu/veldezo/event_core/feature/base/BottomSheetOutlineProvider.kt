/*
 * Gives a view an outline with only its top corners rounded, using the shared card corner radius,
 * so bottom sheets can clip to it.
 */
package nu.veldezo.event_core.feature.base

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import events.tracx.cyclehartstichting.R

class BottomSheetOutlineProvider(
    private val hostView: View
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val cornerRadius =
            hostView.resources.getDimensionPixelSize(R.dimen.card_corner_radius)

        // The outline reaches below the view, so only the top corners are rounded
        val outlineOverflow = cornerRadius
        // With a 16 px radius and a 400×300 view, the rect is 0,0,400,316, so the bottom curves
        // fall outside the clipped area.
        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height + outlineOverflow,
            cornerRadius.toFloat()
        )
    }
}

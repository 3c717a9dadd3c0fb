/*
 * Rounds all four corners of a view's outline with the card corner radius, which is read from the
 * host view's resources on each call. Dialogs clip their content to this outline.
 */
package nu.veldezo.event_core.feature.base

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import events.tracx.cyclehartstichting.R

class DialogOutlineProvider(
    private val hostView: View
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val cornerRadius =
            hostView.resources.getDimensionPixelSize(R.dimen.card_corner_radius)

        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            cornerRadius.toFloat()
        )
    }
}

package app.explore

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.appbar.AppBarLayout
import events.tracx.cyclehartstichting.R

/**
 * Outline provider that rounds only the bottom corners of the app bar layout: the top edge is
 * moved up by the corner radius, so the top corners fall outside the view.
 */
class AppBarOutlineProvider(
    val appBarLayout: AppBarLayout
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val corner = appBarLayout.resources.getDimensionPixelSize(R.dimen.spacing_general)

        // With a 16 px corner, the outline spans -16 to height, so only the bottom corners are
        // visible.
        outline.setRoundRect(0, -corner, view.width, view.height, corner.toFloat())
    }
}

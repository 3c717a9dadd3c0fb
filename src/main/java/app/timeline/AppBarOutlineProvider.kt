/*
 * Gives a view a rounded-rectangle outline whose corner radius is the general spacing dimension,
 * read from the app bar layout's resources.
 */
package app.timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.appbar.AppBarLayout

import events.tracx.cyclehartstichting.R

class AppBarOutlineProvider(
    private val appBarLayout: AppBarLayout
): ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = appBarLayout.resources.getDimensionPixelSize(R.dimen.spacing_general)
        // The top edge starts one radius above the view, so the top corners fall outside it and
        // only the bottom corners look rounded; radius 16 gives a rectangle from -16 to height.
        return outline.setRoundRect(0,
            0 - radius, view.width, view.height, radius.toFloat())
    }
}

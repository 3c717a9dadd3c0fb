/*
 * Colours the refresh spinner from the theme once, when the view is built.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.color.MaterialColors
import events.tracx.cyclehartstichting.R

/**
 * Pull-to-refresh layout whose spinner takes the theme's primary colour.
 */
class EventSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    init {
        // The last argument is the colour used when the theme does not resolve colorPrimary.
        setColorSchemeColors(MaterialColors.getColor(this, R.attr.colorPrimary, 0xFF000000.toInt()))
    }
}

/*
 * Both snap preferences are SNAP_TO_START, so the scroll ends with the target at the start edge on
 * either axis.
 */
package app.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a list smoothly until the target item's top meets the list's top.
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}

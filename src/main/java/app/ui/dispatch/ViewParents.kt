package app.ui.dispatch

import android.view.View
import android.view.ViewGroup

/** Takes this view out of the layout that holds it, if any, so it can be added elsewhere. */
fun View.removeParent() {
    (parent as? ViewGroup)?.removeView(this)
}

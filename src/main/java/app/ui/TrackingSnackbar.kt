/*
 * Keeps at most one Snackbar over its parent: show creates and shows it once, and dismiss removes
 * it so a later show can create a new one.
 */
package app.ui

import android.view.ViewGroup
import events.tracx.cyclehartstichting.R

/**
 * The tracking map's hint that the user is too far from the start to start GPS tracking; shown
 * once until dismissed, over [parent].
 */
class TrackingSnackbar(private val parent: ViewGroup) {

    /**
     * Non-null exactly while a bar shown through this object is up; isShown reads only this.
     */
    private var snackbar: Snackbar? = null

    val isShown: Boolean
        get() = snackbar != null

    fun show() {
        // A second show while a bar is up does nothing.
        if (snackbar != null) return
        snackbar = Snackbar.create(parent).apply {
            title = parent.context.getString(R.string.tracking_start_too_far)
            show()
        }
    }

    fun dismiss() {
        snackbar?.dismiss()
        // Cleared after dismissing, so the next show creates a new bar.
        snackbar = null
    }
}

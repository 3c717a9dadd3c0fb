/*
 * Defers an action by posting it to the view, so it runs later on the UI thread, not within bind.
 */
package binders

import android.widget.TextView

/** Text helpers that need the text laid out first. */
object TextBinders {

    /** Runs [action] once [view] has laid out its current text (queued behind the pending layout). */
    @JvmStatic
    fun bind(view: TextView, action: Runnable) {
        view.post(action)
    }
}

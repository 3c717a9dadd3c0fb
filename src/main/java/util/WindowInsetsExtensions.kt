/*
 * Both the listener and the attach hook are installed on the receiving view itself.
 */
package util

import android.view.View
import android.view.WindowInsets

/**
 * Calls [block] with the window insets each time they are applied to this view (and once as soon
 * as the view is attached), and hands the insets on unchanged.
 */
fun View.doOnApplyWindowInsets(block: (WindowInsets) -> Unit) {
    // A view holds one such listener, so this replaces any set earlier.
    setOnApplyWindowInsetsListener { _, insets ->
        block(insets)
        // The insets are returned unconsumed so child views still receive them.
        insets
    }
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // Insets are only dispatched to an attached view, so a detached view waits for attachment
        // before requesting them.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The hook removes itself, so the request happens on the first attach only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/*
 * Two OnCancelListener adapters that run a callback when a date picker is cancelled; the first
 * accepts a null callback.
 */
package app.ui

import android.content.DialogInterface

/** A date picker closed without a date: runs [onCancel] when there is one. */
class DatePickerCancelListener(private val onCancel: (() -> Unit)?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // With a null callback, cancelling does nothing.
        onCancel?.invoke()
    }
}

/** A date picker closed without a date: runs the caller's [onCancel]. */
class DatePickerCancelCallbackListener(private val onCancel: () -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // The dialog argument is not used.
        onCancel()
    }
}

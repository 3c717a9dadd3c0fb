/*
 * Lets callers react to edits of a TextView's text. onTextChanged wraps the block in a TextWatcher
 * that acts only after each change, and EditTextBinder offers the same as static calls with the
 * view passed in. Every call adds one more watcher; the returned one is what
 * removeTextChangedListener needs to stop it.
 */
package app.ui.dispatch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * Calls [block] with the new text after each change of this view's text (typed or set).
 */
fun TextView.onTextChanged(block: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // A null Editable reaches the block as an empty string.
        override fun afterTextChanged(s: Editable?) = block(s?.toString().orEmpty())
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * The same text helpers for callers that pass the view in.
 */
object EditTextBinder {

    /** See [onTextChanged]; the block may also be given a null text. */
    @JvmStatic
    fun afterTextChanged(view: TextView, block: (String?) -> Unit): TextWatcher =
        view.onTextChanged { block(it) }

    @JvmStatic
    fun bind(view: TextView, watcher: TextWatcher) = view.addTextChangedListener(watcher)

    /** Runs [action] once [view] has been laid out (it is queued behind the pending layout). */
    @JvmStatic
    fun bind(view: View, action: Runnable) {
        view.post(action)
    }
}

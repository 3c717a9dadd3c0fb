/*
 * Debounces text changes through the view's message queue: each change reposts one shared
 * Runnable, so only the last change in a burst leads to a call.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Calls [onDelayedAfterTextChanged] once the text has stayed unchanged for [delayMillis], so a
 * search or check runs when the user pauses typing instead of on every key.
 */
class DelayedTextWatcher(
    private val view: View,
    private val delayMillis: Long = DEFAULT_DELAY_MILLIS,
    private val onDelayedAfterTextChanged: () -> Unit,
) : TextWatcher {

    /**
     * Java callers don't see Kotlin default arguments, so this overload gives them the default
     * delay.
     */
    constructor(view: View, onDelayedAfterTextChanged: () -> Unit) :
        this(view, DEFAULT_DELAY_MILLIS, onDelayedAfterTextChanged)

    /**
     * A single instance is kept so removeCallbacks can find the pending post.
     */
    private val runnable = Runnable { onDelayedAfterTextChanged() }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // For example, keys at 0, 200 and 350 ms with a 500 ms delay give one call, at 850 ms.
        view.removeCallbacks(runnable)
        view.postDelayed(runnable, delayMillis)
    }

    companion object {
        const val DEFAULT_DELAY_MILLIS = 500L
    }
}

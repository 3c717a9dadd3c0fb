/*
 * A single-method callback that takes one value of any type, null included.
 */
package callbacks

/**
 * Receives one value: the observer body that androidx.lifecycle.ScreenObserver kind 0 hands each value to.
 */
fun interface ValueCallback {
    fun accept(value: Any?)
}

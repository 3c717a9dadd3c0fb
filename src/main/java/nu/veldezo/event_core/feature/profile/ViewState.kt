/*
 * Models the state of a screen that loads one value as a sealed hierarchy, and adds a null check
 * that runs a block only when a value is present.
 */
package nu.veldezo.event_core.feature.profile

/**
 * The state of a screen that loads one thing: loading, failed, or [Success] with its [data].
 */
sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    class Failure(val error: Throwable? = null) : ViewState<Nothing>()
    class Success<out T>(val data: T) : ViewState<T>()
}

/** Runs [block] with this value once there is one (not null). */
inline fun <T : Any> T?.whenReady(block: (T) -> Unit) {
    if (this != null) block(this)
}

/*
 * Three states of a load: Loading first, then Success with the data, or Failure with an optional
 * error.
 */
package nu.veldezo.event_core.feature.participants

/**
 * A value that is loaded: [Loading] while it is on its way, then [Success] or [Failure].
 */
sealed class Loadable<out T> {
    object Loading : Loadable<Nothing>()

    data class Success<T>(val data: T) : Loadable<T>()

    data class Failure(val error: Throwable? = null) : Loadable<Nothing>()
}

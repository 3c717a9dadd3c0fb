/*
 * Has three save states; only Error carries data, and its error may be null.
 */
package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.NetworkError

/** The state of a save from an edit screen. */
sealed class State {
    data object Loading : State()

    data object Completed : State()

    data class Error(val error: NetworkError?) : State()
}

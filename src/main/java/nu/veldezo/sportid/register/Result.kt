/*
 * Models the register request's states for the register button: loading, success, or an error with
 * a network error that may be null.
 */
package nu.veldezo.sportid.register

import nu.veldezo.shared.data.model.NetworkError

/** The state of the register request, for the register button. */
sealed class Result {
    object Loading : Result()
    object Success : Result()
    data class Error(val error: NetworkError?) : Result()
}

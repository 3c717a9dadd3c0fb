/*
 * The three outcomes callers handle. The error can be null.
 */
package login

import nu.veldezo.shared.data.model.NetworkError

/** The outcome of a login: logged in, an e-mail address still to confirm, or an error. */
sealed class LoginResult {
    object Success : LoginResult()

    data class Email(@JvmField val email: String) : LoginResult()

    data class Error(@JvmField val error: NetworkError?) : LoginResult()
}

/*
 * Callers branch on Success or ConfirmEmail; ConfirmEmail carries the address the user must
 * confirm.
 */
package registration

/** The outcome of creating an account: done, or done with an e-mail address still to confirm. */
sealed class RegisterResult {
    object Success : RegisterResult()

    data class ConfirmEmail(@JvmField val email: String) : RegisterResult()
}

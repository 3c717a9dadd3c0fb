/*
 * A suspend function object that runs one resend request through the view model's repository and
 * writes the progress and the outcome into the view model's fields.
 */
package app.observers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel
import nu.veldezo.shared.data.network.Status

/** Asks for the validation mail of [email] again (the last argument is the unused continuation slot). */
class EmailValidationCoroutine(
    private val viewModel: EmailValidationViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The status is raised before the call and lowered right after it, whether the call
        // succeeds or fails.
        viewModel.dataRequestStatus.value = true
        val result = viewModel.sportIdRepository.resendValidationEmail(email)
        viewModel.dataRequestStatus.value = false
        if (result.status == Status.SUCCESS) {
            viewModel.error.value = null
            viewModel.passwordResetSent.value = true
        } else {
            // A failure that carries no error leaves error null, the same as after a success.
            viewModel.error.value = result.error?.message
        }
    }
}

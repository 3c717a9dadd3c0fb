/*
 * Runs the password change through the repository held by the view model and reports the outcome
 * in the view model's LiveData fields. loading is set for the duration of the call, then success
 * or errors are written. On failure, the response's field errors and status decide between an
 * inline message and the view model's general error display.
 */
package password

import app.register.RegisterViewModel
import events.tracx.cyclehartstichting.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.shared.data.network.Status

/**
 * Changes the Sport-ID password from the change-password form (current and new password), once
 * both passed the form's checks.
 */
class SubmitLoginCoroutine(
    private val viewModel: RegisterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        val result = viewModel.sportIdRepository.changePassword(viewModel.currentPassword, viewModel.newPassword)
        // loading is cleared before the result is examined, so it is off on success and failure
        // alike.
        viewModel.loading.value = false
        if (result.status == Status.SUCCESS) {
            viewModel.changePasswordErrorMessage.value = null
            viewModel.registerSuccess.value = true
        } else {
            // A wrong current password or a refused new one is shown at the new-password field
            val error = result.error
            // Takes the first message listed for current_password, else for new_password; it is
            // null when the errors map or both keys are missing.
            val fieldMessage = error?.errors?.let { it["current_password"] ?: it["new_password"] }?.firstOrNull()
            // The Veldezo design shows a refused current password at its own field
            if (error?.errors?.containsKey("current_password") == true) {
                viewModel.currentPasswordError.value = R.string.change_password_current_error_invalid
            }
            // A 422 status uses the inline message even without field messages; the error's own
            // message wins over the field message when both exist.
            if (fieldMessage != null || error?.statusCode == 422) {
                viewModel.changePasswordErrorMessage.value = error?.message ?: fieldMessage
            } else {
                viewModel.showError(error)
            }
        }
    }
}

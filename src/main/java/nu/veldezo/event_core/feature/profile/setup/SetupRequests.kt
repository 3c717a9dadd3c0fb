/*
 * Helpers shared by the setup view models. One launches a Resource-returning request on the view
 * model's scope, brackets it with loading flags and splits success from error. The other shows a
 * network error as a toast.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppContext
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status

/** The application context, for the setup pages' view models (toasts). */
internal val ProfileSetupImageViewModel.context: Context
    get() = AppContext.context

/**
 * Runs [maybeAttempt] on the view model's scope, reporting [onLoading] around it, then
 * [onSuccess] with its data or [onError] with what failed.
 */
internal fun <T> ViewModel.loadIfSuccess(
    maybeAttempt: suspend () -> Resource<T>,
    onLoading: (Boolean) -> Unit,
    onError: (NetworkError) -> Unit,
    onSuccess: (T?) -> Unit,
) {
    viewModelScope.launch {
        onLoading(true)
        val result = maybeAttempt()
        onLoading(false)
        // A failed result without an error still reaches onError, as a new NetworkError. onSuccess
        // may receive null data, since data is passed through unchecked.
        if (result.status == Status.SUCCESS) onSuccess(result.data) else onError(result.error ?: NetworkError())
    }
}

/** Shows what failed as a short toast. */
internal fun NetworkError.showToast(context: Context) {
    // Nothing is shown when the error yields no message.
    val text = getErrorMessage(context) ?: return
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

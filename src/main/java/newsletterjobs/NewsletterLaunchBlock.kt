/*
 * Sends the newsletter settings through the repository and reports loading, error and done through
 * the view model.
 */
package newsletterjobs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel
import nu.veldezo.shared.data.network.Status

/** Signs up for the event's newsletter (the second constructor argument is the unused continuation slot). */
class NewsletterLaunchBlock(
    private val viewModel: NewsletterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // loading is true only for the duration of the request, and is cleared before the result
        // is checked.
        viewModel.loading.value = true
        val result = viewModel.profileRepository.updateSettings(viewModel.subscribedSettings())
        viewModel.loading.value = false
        // Success clears the error and sets done. A failure sets the error message, null if there
        // is no error, and leaves done unchanged.
        if (result.status == Status.SUCCESS) {
            viewModel.error.value = null
            viewModel.done.value = true
        } else {
            viewModel.error.value = result.error?.message
        }
    }
}

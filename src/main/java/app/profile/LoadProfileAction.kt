/*
 * Runs logout as the body of a suspend block launched on a coroutine scope. The block completes
 * when logout returns, and an exception thrown by logout goes to the scope that launched it.
 */
package app.profile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * The "yes" of the logout dialog, launched on the profile view model's scope: signs out and loads
 * the profile again, which is then null, so the tab shows the anonymous profile. [completion] is
 * the continuation slot of the compiled block; callers pass null.
 */
class LoadProfileAction(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logout()
    }
}

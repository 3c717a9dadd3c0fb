/*
 * Wraps the profile view model's reload as a suspending block over a CoroutineScope. Each launch
 * calls reload once and finishes when it returns, and the scope passed in is not used.
 */
package profilesync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * The pull-to-refresh of the global profile, as the block launched on the view model's scope:
 * loads the profile and the user's events again. [completion] is the continuation slot of the
 * compiled block; callers pass null.
 */
class RefreshProfileTask(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
    }
}

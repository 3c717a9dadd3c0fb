/*
 * Saves the settings captured at construction by calling saveSettings inside a suspend block on a
 * coroutine scope. The block completes when saving returns, and an exception thrown while saving
 * ends the block and goes to the launching scope.
 */
package app.profile.setup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

/**
 * The notifications page's button, as the block launched on the setup view model's scope: saves
 * the chosen notifications and finishes the setup. [completion] is the continuation slot of the
 * compiled block; callers pass null.
 */
class ProfileSetupCoroutine(
    private val viewModel: ProfileSetupViewModel,
    private val settings: EventSettings,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveSettings(settings)
    }
}

/*
 * A coroutine block that reloads SettingsViewModel's data; it holds only the model and ignores the
 * scope it runs in.
 */
package app.settings2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.SettingsViewModel

/** Loads the profile again, so the settings list shows what the server holds. */
class SettingsUpdateAction(
    private val model: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns when reload returns, so the launching job ends together with the reload.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.reload()
}

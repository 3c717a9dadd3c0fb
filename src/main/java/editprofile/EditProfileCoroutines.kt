/*
 * Two suspend blocks that Java click handlers launch on a coroutine scope. Each holds the
 * edit-profile view model and, when invoked, awaits one suspending call on it, so the launched job
 * ends when that call returns. The scope argument is not used.
 */
package editprofile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

/** Changes the account's password, once the Java click handler checked both fields. */
class ChangePasswordCoroutine(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.changePassword()
}

/** Saves the nationality, once the Java click handler checked that a country is picked. */
class SaveCountryCoroutine(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * An exception from saveCountry propagates to the scope that launched the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.saveCountry()
}

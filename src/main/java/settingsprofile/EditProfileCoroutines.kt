/*
 * Each class wraps one save of the edit-profile view model as an object of type suspend
 * (CoroutineScope) -> Unit, the shape a launch block takes. An object holds only the view model,
 * plus a callback for the removal. When invoked, it suspends until that single view-model call
 * returns and ignores the scope it is given. No result is handed back, so any failure handling
 * stays inside the view model.
 */
package settingsprofile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

// The saves of the edit-profile screens as coroutine blocks, for the Java click handlers that
// check a form and then launch them in the view model's scope. The continuation argument of the
// callers is not used.

/** Saves the first and last name. */
class SaveNameAction(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoking suspends until saveName returns. The classes below follow the same pattern with
     * their own save.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.saveName()
}

/** Saves the date of birth. */
class SaveDateOfBirthAction(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.saveDateOfBirth()
}

/** Saves the gender. */
class SaveProfileCoroutine(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.saveGender()
}

/** Saves the e-mail address. */
class SettingsEmailCoroutine(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.saveEmail()
}

/** Saves the selected role. */
class SettingsRoleCoroutine(
    private val model: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.saveRole()
}

/** Removes the profile of this event; [onRemoved] runs once it is gone. */
class SaveProfileAction(
    private val model: SettingsEditProfileViewModel,
    private val onRemoved: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onRemoved runs only when deleteProfile returns true; on false nothing further happens
        // here.
        if (model.deleteProfile()) onRemoved()
    }
}

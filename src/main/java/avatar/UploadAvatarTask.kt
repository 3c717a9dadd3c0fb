/*
 * Wraps an avatar upload as a suspend block: invoke ignores its scope and calls the view model's
 * uploadAvatar with the held bytes; the completion argument is not stored.
 */
package avatar

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

/** Uploads a cropped picture (JPEG bytes) as the profile's picture. */
class UploadAvatarTask(
    private val model: SettingsEditProfileViewModel,
    private val image: ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.uploadAvatar(image)
}

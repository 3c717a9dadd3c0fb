/*
 * Launched in the fragment's lifecycleScope, so the logout and the navigation are cancelled
 * together if the fragment is destroyed first.
 */
package settingsprofile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

/**
 * After the profile was removed: the user is logged out on this device (push token and session
 * dropped) and the edit-profile screen closes.
 */
class ProfileSaveCallback(private val fragment: SettingsEditProfileFragment) : () -> Unit {
    override fun invoke() {
        // Both references are read when the callback runs, before launching; navigateUp follows
        // only once logout has returned.
        val mainViewModel = fragment.mainViewModel
        val navController = fragment.navController
        fragment.lifecycleScope.launch {
            mainViewModel.logout(false)
            navController.navigateUp()
        }
    }
}

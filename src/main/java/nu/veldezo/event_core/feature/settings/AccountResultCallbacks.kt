package nu.veldezo.event_core.feature.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The result of the register screen opened from the settings: an account made there is logged in,
 * so the settings screen leaves for home with the profile loaded.
 */
class LocationPermissionCallback(private val fragment: SettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.mainViewModel.load(true)
            fragment.viewModel.setLoggedIn()
        }
    }
}

/**
 * The result of the login screen opened from the settings: after a login the settings screen
 * leaves for home with the profile loaded.
 */
class NotificationPermissionCallback(private val fragment: SettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.mainViewModel.load(true)
            fragment.viewModel.setLoggedIn()
        }
    }
}

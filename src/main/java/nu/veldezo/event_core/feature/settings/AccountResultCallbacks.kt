/*
 * Holds two result callbacks for screens started from the settings. Each reaches into the settings
 * fragment's navigation controller and view models, and both ignore any result other than
 * RESULT_OK.
 */
package nu.veldezo.event_core.feature.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.coroutines.navigateSafe
import app.event.ActionGlobalEmailValidationFragment

/**
 * The result of the register screen opened from the settings: an address still to confirm
 * ("extra_email") opens the e-mail validation screen; an account that is logged in at once leaves
 * for home with the profile loaded.
 */
class LocationPermissionCallback(private val fragment: SettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Read before the result code is checked, so a cancelled result that carries an address
        // still does nothing.
        val email = result.data?.getStringExtra("extra_email")
        if (result.resultCode == Activity.RESULT_OK && email != null) {
            fragment.navController.navigateSafe(ActionGlobalEmailValidationFragment(email))
        } else if (result.resultCode == Activity.RESULT_OK) {
            // The profile is reloaded before the settings view model is told of the login.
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
            // Takes the same steps as a register result without an address.
            fragment.mainViewModel.load(true)
            fragment.viewModel.setLoggedIn()
        }
    }
}

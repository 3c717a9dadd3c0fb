/*
 * Handles a confirmed choice in a settings-screen dialog, chosen by the kind number. Only kind 3
 * acts: it logs out in the fragment's lifecycle scope, then marks the settings state as logged
 * out.
 */
package app.actions

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.SettingsFragment

/**
 * A confirmed dialog choice on the settings screen. Kind 3: log out; the account stays, the
 * device's push token and profile are dropped, and the screen leaves for home.
 */
class ConfirmActionListener(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> {
                // Both view models are read before launch, so the coroutine works with the
                // instances that exist at the moment of the tap.
                val mainViewModel = fragment.mainViewModel
                val settingsViewModel = fragment.viewModel
                fragment.lifecycleScope.launch {
                    // logout runs to its end before setLoggedOut, so the settings screen only
                    // reacts once logging out is finished.
                    mainViewModel.logout(false)
                    settingsViewModel.setLoggedOut()
                }
            }
        }
    }
}

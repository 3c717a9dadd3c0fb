/*
 * Binds the live tracking toggle of the profile setup notifications screen when invoked; the view
 * passed in is not used.
 */
package app.profile.setup

import android.view.View
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import layout.ProfileSetupNotificationsBinding as NotificationSettingsBinding

class NotificationsToggleBinder(
    val notificationsFragment: ProfileSetupNotificationsFragment,
    val liveTrackingState: NotificationSettingsBinding,
    val notificationSettings: Map<String, Boolean>,
) : (View) -> Unit {
    /**
     * Bind the live tracking toggle, on unless the settings turn it off
     */
    override fun invoke(it: View) {
        // A missing "live_tracking" entry leaves the toggle on, while a stored false turns it off.
        notificationsFragment.bindToggle(
            liveTrackingState.liveTrackingUpdates,
            R.string.settings_live_tracking_updates,
            false,
            initialState = notificationSettings["live_tracking"] ?: true
        )
    }
}

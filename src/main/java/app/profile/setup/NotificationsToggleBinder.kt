package app.profile.setup

import android.widget.RelativeLayout
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import ui.layout.NotificationSettingsBinding

class NotificationsToggleBinder(
    val notificationsFragment: ProfileSetupNotificationsFragment,
    val liveTrackingState: NotificationSettingsBinding,
    val notificationSettings: Map<String, Boolean>,
) : (RelativeLayout) -> Unit {
    /**
     * Bind the live tracking toggle, on unless the settings turn it off
     */
    override fun invoke(it: RelativeLayout) {
        notificationsFragment.bindToggle(
            liveTrackingState.liveTrackingUpdates,
            R.string.settings_live_tracking_updates,
            false,
            initialState = notificationSettings["live_tracking"] ?: true
        )
    }
}

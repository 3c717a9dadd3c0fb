/*
 * Invoking it appends a live-tracking notification switch, tagged "live_tracking", to the given
 * item list.
 */
package app.settings2

import app.race.display.SettingsItem
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class LiveTrackingSettingFiller(private val items: MutableList<SettingsItem>, private val settings: EventSettings?) : () -> Unit by {
    /**
     * There is no condition, so each call adds one more item, and null settings show the switch as
     * off.
     */
    items.add(
        SettingsItem.SwitchNotificationItem(
            R.drawable.ic_bell_padded,
            "live_tracking",
            settings?.liveTrackingUpdates == true,
            SettingsSwitchAction.LIVE_TRACKING_UPDATES
        )
    )
}

/*
 * Invoking it appends an on/off GPS tracking switch to the given item list, but only when the
 * profile has a transponder device type.
 */
package app.settings2

import app.race.display.SettingsItem
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsSwitchAction

class GpsSettingFiller(private val profile: Profile, private val items: MutableList<SettingsItem>) : () -> Unit by {
    /**
     * A null device type adds nothing, and null settings or gpsTracking show the switch as off.
     */
    profile.transponderDeviceType?.let { transponderDeviceType ->
        items.add(
            SettingsItem.SwitchRemoteItem(
                R.drawable.ic_tracking,
                profile.settings?.gpsTracking == true,
                SettingsSwitchAction.USE_GPS
            )
        )
    }
}

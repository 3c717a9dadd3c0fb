/*
 * Names the settings rows that are toggles and pairs each with the string resource for its label.
 * Like SettingsButtonAction, it has no JSON mapping.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes

import events.tracx.cyclehartstichting.R

enum class SettingsSwitchAction(
    @StringRes val titleRes: Int
) {
    NEWSLETTER(R.string.settings_newsletter),
    GENERAL_UPDATES(R.string.settings_general_updates),
    LIVE_TRACKING_UPDATES(R.string.settings_live_tracking_updates),
    PRIVATE_ACCOUNT(R.string.settings_private_account),
    USE_GPS(R.string.settings_gps_tracking)
}

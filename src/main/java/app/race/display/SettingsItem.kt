/*
 * Defines the closed set of row kinds a settings list can hold, so a when over SettingsItem must
 * handle each one. Most kinds are data classes whose equality follows their values, while
 * DividerItem is a single shared object.
 */
package app.race.display

import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import settingsitems.UnitOption

sealed interface SettingsItem {

    data class HeaderItem(
        val title: Int,
    ) : SettingsItem

    object DividerItem : SettingsItem

    // Holds no values: any two instances are equal and hashing is not supported.
    class SwitchLocalItem : SettingsItem {
        /**
         * Any SwitchLocalItem equals any other, since there are no fields to compare.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SwitchLocalItem

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String =
            "SwitchLocal(iconResId=null, prefsKey=null, title=0, currentValue=false)"
    }

    /**
     * currentValue is the switch state to show, and action identifies what toggling it does.
     */
    data class SwitchRemoteItem(
        val iconResId: Int?,
        val currentValue: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsItem

    /**
     * Like SwitchRemoteItem, but it also carries a nullable notification channel id.
     */
    data class SwitchNotificationItem(
        val iconResId: Int?,
        val notificationChannelId: String?,
        val currentValue: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsItem

    data class ButtonItem(
        val iconResId: Int?,
        val action: SettingsButtonAction,
    ) : SettingsItem

    data class ValueButtonItem(
        val value: String,
        val action: SettingsButtonAction,
    ) : SettingsItem

    /**
     * The key and title have defaults, so callers usually pass only the unit options.
     */
    data class UnitItem(
        val prefsKey: String = "unit_distance",
        val title: Int = R.string.settings_unit_distance,
        val items: List<UnitOption>,
    ) : SettingsItem

    /**
     * imageUrl may be null, while overlayText is always required.
     */
    data class ImageItem(
        val imageUrl: String?,
        val overlayText: String,
    ) : SettingsItem
}

/*
 * Binds a notification switch whose shown state combines the stored setting with the system's
 * channel state. The listener is removed while the value is set, so binding reports nothing, and
 * user changes are passed on with the action.
 */
package settings.switches

import androidx.core.view.isVisible
import app.notifications.NotificationChannelManager
import app.race.display.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import ui.layout.ItemSettingsToggleBinding

/**
 * A notification switch: it shows on only while the setting is on and the system lets the app post
 * on the item's channel.
 */
class SwitchActionViewHolder(
    private val binding: ItemSettingsToggleBinding,
    private val onChange: (SettingsSwitchAction, Boolean) -> Unit,
) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        if (item !is SettingsItem.SwitchNotificationItem) return
        binding.icon.isVisible = item.iconResId != null
        item.iconResId?.let { binding.icon.setImageResource(it) }
        binding.title.setText(item.action.titleRes)
        binding.divider.isVisible = hasNext
        // An item with no channel counts as enabled, so only the setting decides.
        val channelEnabled = item.notificationChannelId
            ?.let { NotificationChannelManager(binding.root.context).isChannelEnabled(it) } ?: true
        // Removed before setting the value, so binding doesn't report a change.
        binding.toggle.setOnCheckedChangeListener(null)
        // For example, a setting that is on for a channel the system has blocked shows as off.
        binding.toggle.isChecked = item.currentValue && channelEnabled
        // A tap reports the new state even when the channel is blocked.
        binding.toggle.setOnCheckedChangeListener { _, checked -> onChange(item.action, checked) }
    }
}

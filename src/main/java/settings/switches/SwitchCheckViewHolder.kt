/*
 * Binds a switch for a server-kept setting. A user change reports the action and the new value;
 * this holder does not change the shown value itself.
 */
package settings.switches

import androidx.core.view.isVisible
import app.race.display.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import ui.layout.ItemSettingsToggleBinding

/**
 * A switch whose value the server keeps (newsletter, private account, GPS): a change by the user
 * is reported with the new value.
 */
class SwitchCheckViewHolder(
    private val binding: ItemSettingsToggleBinding,
    private val onChange: (SettingsSwitchAction, Boolean) -> Unit,
) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        // Rows of other kinds are left as they are.
        if (item !is SettingsItem.SwitchRemoteItem) return
        binding.icon.isVisible = item.iconResId != null
        item.iconResId?.let { binding.icon.setImageResource(it) }
        binding.title.setText(item.action.titleRes)
        binding.divider.isVisible = hasNext
        // The listener is removed while the bound value is set, so binding reports nothing.
        binding.toggle.setOnCheckedChangeListener(null)
        // The item's stored value is shown as it is.
        binding.toggle.isChecked = item.currentValue
        // Set again after the value, so only user taps reach onChange.
        binding.toggle.setOnCheckedChangeListener { _, checked -> onChange(item.action, checked) }
    }
}

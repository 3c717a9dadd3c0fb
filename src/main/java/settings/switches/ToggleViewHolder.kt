/*
 * Binds a device-only switch: it hides the icon, sets the divider and removes any earlier
 * listener.
 */
package settings.switches

import androidx.core.view.isVisible
import app.race.display.SettingsItem
import ui.layout.ItemSettingsToggleBinding

/**
 * A switch kept on the device only; its changes are not reported to the list's owner.
 */
class ToggleViewHolder(private val binding: ItemSettingsToggleBinding) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        // The icon stays hidden whatever the item holds.
        binding.icon.isVisible = false
        binding.divider.isVisible = hasNext
        // With no listener, a change made on this row reaches no callback.
        binding.toggle.setOnCheckedChangeListener(null)
    }
}

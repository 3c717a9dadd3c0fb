/*
 * Binds a row showing a setting's current value; a tap passes the item's action to the callback.
 */
package settings.switches

import androidx.core.view.isVisible
import app.race.display.SettingsItem
import nu.veldezo.event_core.data.model.SettingsButtonAction
import ui.layout.ItemSettingsValueButtonBinding

/** A row showing the current value of a setting; tapping it opens the setting. */
class ValueButtonViewHolder(
    private val binding: ItemSettingsValueButtonBinding,
    private val onClick: (SettingsButtonAction) -> Unit,
) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        // Rows of other kinds are left as they are.
        if (item !is SettingsItem.ValueButtonItem) return
        // The icon stays hidden whatever the item holds.
        binding.icon.isVisible = false
        binding.title.setText(item.action.titleRes)
        // The value is shown as the item gives it.
        binding.value.text = item.value
        binding.divider.isVisible = hasNext
        binding.root.setOnClickListener { onClick(item.action) }
    }
}

/*
 * Binds a settings row that runs an action: icon, title, divider and tap handler.
 */
package settings.switches

import androidx.core.view.isVisible
import app.race.display.SettingsItem
import nu.veldezo.event_core.data.model.SettingsButtonAction
import ui.layout.ItemSettingsButtonBinding

/** A row that runs its action when tapped; rows without an icon leave the icon out. */
class ButtonViewHolder(
    private val binding: ItemSettingsButtonBinding,
    private val onClick: (SettingsButtonAction) -> Unit,
) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        // Rows of other kinds are left as they are.
        if (item !is SettingsItem.ButtonItem) return
        // The icon view is hidden when the item has no icon, so a reused row doesn't show the old
        // one.
        binding.icon.isVisible = item.iconResId != null
        item.iconResId?.let { binding.icon.setImageResource(it) }
        binding.title.setText(item.action.titleRes)
        binding.divider.isVisible = hasNext
        // The listener is set on each bind, so a reused row runs the action of its current item.
        binding.root.setOnClickListener { onClick(item.action) }
    }
}

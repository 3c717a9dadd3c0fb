/*
 * Binds a section title row.
 */
package settings.switches

import app.race.display.SettingsItem
import ui.layout.ItemSettingsHeaderBinding

/** A section title. */
class HeaderViewHolder(private val binding: ItemSettingsHeaderBinding) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        // Rows of other kinds are left as they are.
        if (item is SettingsItem.HeaderItem) binding.title.setText(item.title)
    }
}

/*
 * Binds a spacer row that shows no data.
 */
package settings.switches

import app.race.display.SettingsItem
import ui.layout.ItemSettingsSpaceBinding

/** Empty space between two sections. */
class SpaceViewHolder(binding: ItemSettingsSpaceBinding) : SettingsViewHolder(binding.root) {
    /**
     * Nothing to bind; the layout alone provides the space.
     */
    override fun bind(item: SettingsItem, hasNext: Boolean) = Unit
}

/*
 * Serves as the base of every settings row; the adapter calls bind with the item and whether a
 * divider follows it.
 */
package settings.switches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.race.display.SettingsItem

/**
 * A row of the settings list. [hasNext] is true when the next row continues the same section, so
 * the row shows its divider.
 */
abstract class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each subclass ignores items of kinds it doesn't show.
     */
    abstract fun bind(item: SettingsItem, hasNext: Boolean)
}

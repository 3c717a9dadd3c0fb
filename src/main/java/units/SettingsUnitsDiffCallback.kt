/*
 * Lets DiffUtil compare the units adapter's live list with a new one, row by row.
 */
package units

import androidx.recyclerview.widget.DiffUtil
import app.race.display.SettingsItem
import settings.units.SettingsUnitsAdapter

/**
 * Compares the units adapter's current rows with [newItems]; it must run before the adapter's
 * list is replaced.
 */
class SettingsUnitsDiffCallback(
    private val adapter: SettingsUnitsAdapter,
    private val newItems: List<SettingsItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.items.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Rows count as the same item whenever their classes match; areContentsTheSame then decides
     * whether the row is rebound.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items[oldItemPosition]::class == newItems[newItemPosition]::class

    /**
     * Unchanged rows are skipped only when equals reports them equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items[oldItemPosition] == newItems[newItemPosition]
}

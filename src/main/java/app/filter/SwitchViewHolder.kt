/*
 * Builds the row of the event filter list that holds a single switch. The root of the inflated
 * layout must be a SwitchItem, or the casts here throw. The switch is tinted with the theme's
 * primary colour when the holder is made, and its title is set to the finished-only filter text.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.theme.resolveColor
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.SwitchItem
import nu.veldezo.event_core.data.model.RaceState
import ui.layout.ItemEventFilterSwitchBinding

class SwitchViewHolder private constructor(
    val binding: ItemEventFilterSwitchBinding,
    val onRaceStatesChanged: (List<RaceState>) -> Unit,
) : RecyclerView.ViewHolder(binding.root as SwitchItem) {

    /**
     * The colour is resolved from the root view's theme, so it follows the theme the row was
     * inflated with.
     */
    init {
        (binding.switchItem as SwitchItem).setSwitchColor(
            resolveColor(binding.root as SwitchItem, R.attr.colorPrimary)
        )
    }

    companion object {
        /**
         * The row is inflated without attaching it to the parent, because RecyclerView attaches it
         * itself. The title is set once, right after construction.
         */
        fun create(parent: ViewGroup, onRaceStatesChanged: (List<RaceState>) -> Unit) = SwitchViewHolder(
            ItemEventFilterSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onRaceStatesChanged,
        ).also { it.binding.switchItem.setTitle(R.string.event_filter_finished_only) }
    }
}

/*
 * Shows a list of races, binding each row with its race, its selected flag and whether it is the
 * final row. A tapped row's race is passed back through the callback given to the constructor, and
 * diffing matches rows by race id.
 */
package app.participants

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.race.display.RaceListItem
import nu.veldezo.event_core.data.model.Race

class RaceListAdapter(
    private val onRaceClick: (race: Race) -> Unit,
) : ListAdapter<RaceListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only RaceViewHolder is bound; any other holder type is left untouched. isLast compares
        // the position with currentList.lastIndex, so in a three-item list only position 2 gets
        // true.
        when (holder) {
            is RaceViewHolder -> {
                // Last item
                val isLast = currentList.lastIndex == position
                holder.bind(
                    race = item.race,
                    selected = item.selected,
                    isLast = isLast
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder reports a position, and the race is looked up only when the click happens, so
        // it comes from the list current at that moment.
        return RaceViewHolder.from(parent, onClick = { position: Int ->
            onRaceClick(getItem(position).race)
        })
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RaceListItem>() {
            override fun areItemsTheSame(oldItem: RaceListItem, newItem: RaceListItem): Boolean {
                // Two items with the same race id count as the same row, so DiffUtil rebinds that
                // row instead of removing and inserting it.
                return oldItem.race.id == newItem.race.id
            }

            override fun areContentsTheSame(
                oldItem: RaceListItem, newItem: RaceListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}

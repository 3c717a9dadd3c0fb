/*
 * Lays out stat items in rows of spanCount cells, showing a divider on every cell except the first
 * one in each row. Each cell fills two text views from the item, and diffing identifies items by
 * their value field.
 */
package app.stats

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.race.display.StatItem

class ParticipantStatsAdapter(private val spanCount: Int) :
    ListAdapter<StatItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ParticipantStatsViewHolder
        val item = getItem(position)
        // indexOf returns the first equal item's index, so duplicate items share the first one's
        // index and divider decision; for unique items it equals position.
        val itemPosition = currentList.indexOf(item)

        viewHolder.binding.apply {
            // The first item of each row has no divider
            divider.visibility = if (itemPosition % spanCount != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            statValue.text = item.label
            statDescription.text = item.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ParticipantStatsViewHolder.from(parent)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StatItem>() {
            override fun areItemsTheSame(oldItem: StatItem, newItem: StatItem): Boolean {
                return oldItem.value == newItem.value
            }

            override fun areContentsTheSame(oldItem: StatItem, newItem: StatItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}

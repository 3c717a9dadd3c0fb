/*
 * Shows a list of rankings, each wrapped in a RankingItem with a selected flag; a tap reports the
 * underlying Ranking through onItemClick. The selected ranking is drawn in the active event's
 * primary color and the others in the theme's subtitle color.
 */
package ranking

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import display.RankingItem
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.theme.themeColor

class RankingAdapter(
    private val onItemClick: (Ranking) -> Unit
) : ListAdapter<RankingItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The holder reports a position, and the lambda reads the item at that position at tap time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RankingItemViewHolder.create(parent) { position -> onItemClick(getItem(position).item) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RankingItemViewHolder

        val item = getItem(position)
        val isLast = currentList.lastIndex == position

        holder.binding.name.text = item.item.name
        holder.binding.name.setTextColor(
            if (item.selected) ActiveEventManager.primaryColor else holder.binding.root.themeColor(R.attr.subtitleTextColor)
        )
        // The spacer under a row is hidden only for the last row.
        holder.binding.space.isVisible = !isLast
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RankingItem>() {
            override fun areContentsTheSame(oldItem: RankingItem, newItem: RankingItem) =
                oldItem == newItem

            // Items match by ranking id, so a change in the selected flag alone rebinds the same
            // row rather than replacing it.
            override fun areItemsTheSame(oldItem: RankingItem, newItem: RankingItem) =
                oldItem.item.id == newItem.item.id
        }
    }
}

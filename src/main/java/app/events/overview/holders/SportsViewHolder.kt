/*
 * The holder sets a horizontal LinearLayoutManager and a SportCountAdapter on its list once, at
 * construction. The outer list reaches that manager through recyclerLayoutManager, so this row's
 * scroll can be kept when it is recycled.
 */
package app.events.overview.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.adapters.SportCountAdapter
import app.feed.FeedListViewHolder
import nu.veldezo.event_core.data.model.Sport
import ui.layout.ItemHorizontalListBinding

/** A scrolling row of sport cards (more than three sports). */
class SportsViewHolder(
    val binding: ItemHorizontalListBinding,
    onSportClick: (Sport) -> Unit,
) : RecyclerView.ViewHolder(binding.root), FeedListViewHolder {

    /**
     * Unlike the grid's manager, this one scrolls, so any number of sports fits.
     */
    val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    val adapter = SportCountAdapter(onSportClick)
    var decoration: RecyclerView.ItemDecoration? = null

    init {
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    /**
     * Returns the instance the list uses, so state saved from it or restored to it is what the row
     * shows.
     */
    override fun recyclerLayoutManager(): RecyclerView.LayoutManager = layoutManager

    companion object {
        fun create(parent: ViewGroup, onSportClick: (Sport) -> Unit) = SportsViewHolder(
            ItemHorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSportClick,
        )
    }
}

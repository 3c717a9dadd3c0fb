/*
 * The holder owns its horizontal layout manager and EventsAdapter and attaches both to its list
 * once, in init. The outer list reaches that same layout manager through recyclerLayoutManager, so
 * the row's scroll can be kept.
 */
package app.events.overview.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.adapters.EventsAdapter
import app.feed.FeedListViewHolder
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_overview.model.ShowAllItem
import ui.layout.ItemHorizontalListBinding

/**
 * A scrolling row of event cards of one date group, ending in "show all" when the group holds
 * more. A card opens its event (through [onEventClick], which is given this holder so the row's
 * scroll can be kept); its star goes to [onFavoriteClick].
 */
class EventListViewHolder(
    val binding: ItemHorizontalListBinding,
    onFavoriteClick: (Event) -> Unit,
    onEventClick: (EventListViewHolder, Event) -> Unit,
    onShowAll: (ShowAllItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root), FeedListViewHolder {

    val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    /**
     * Wraps the event callback so it also receives this holder, which lets the caller reach this
     * row's own list and layout manager.
     */
    val adapter = EventsAdapter({ onEventClick(this, it) }, onFavoriteClick, onShowAll)
    var decoration: RecyclerView.ItemDecoration? = null

    init {
        // The layout manager and adapter stay for the holder's life, so binding new data only
        // needs to give the adapter new items.
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    /**
     * Always returns the same instance the list uses, so scroll state applied to it shows in this
     * row.
     */
    override fun recyclerLayoutManager(): RecyclerView.LayoutManager = layoutManager

    companion object {
        fun create(
            parent: ViewGroup,
            onFavoriteClick: (Event) -> Unit,
            onEventClick: (EventListViewHolder, Event) -> Unit,
            onShowAll: (ShowAllItem) -> Unit,
        ) = EventListViewHolder(
            ItemHorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onFavoriteClick,
            onEventClick,
            onShowAll,
        )
    }
}

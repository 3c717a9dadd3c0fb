/*
 * Shows featured updates in a RecyclerView list diffed with DiffUtil: items match by id and are
 * redrawn when any field differs. Each holder gets a click callback that resolves its position to
 * the current item at tap time. A click after a list update therefore passes the item now at that
 * position.
 */
package nu.veldezo.event_core.feature.explore

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import feed.ui.FeaturedViewHolder
import nu.veldezo.event_core.data.model.ListUpdate

/** The featured articles of the event, as large cards; a tap passes the article's update on. */
class FeaturedAdapter(private val onClick: (ListUpdate.Featured) -> Unit) :
    ListAdapter<ListUpdate.Featured, FeaturedViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder =
        FeaturedViewHolder.Factory.create(parent) { position -> onClick(getItem(position)) }

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onViewRecycled(holder: FeaturedViewHolder) = holder.recycle()

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListUpdate.Featured>() {
            override fun areItemsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured) = oldItem == newItem
        }
    }
}

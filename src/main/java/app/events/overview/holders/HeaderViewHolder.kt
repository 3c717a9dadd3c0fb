/*
 * Keeps onClick for whoever binds the header to attach. The callback takes the adapter position
 * rather than the item, so the caller looks the item up itself.
 */
package app.events.overview.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemEventsOverviewHeaderBinding

/** The title of a part of the events overview; [onClick] takes the adapter position. */
class HeaderViewHolder(
    val binding: ItemEventsOverviewHeaderBinding,
    val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = HeaderViewHolder(
            ItemEventsOverviewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}

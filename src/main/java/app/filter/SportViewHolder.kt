/*
 * Owns a SportAdapter in a vertical list, wired once. Toggling the header goes through
 * onKeyToggled in one of two ways. The onClick field always reports SPORT. onHeaderClicked reports
 * the item's own kind and redraws this row.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilterItem
import app.adapters.SportAdapter
import app.adapters.SportListItem
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import ui.layout.ItemEventFilterSportBinding

/**
 * The sport section of the event filter: a header that opens and closes it and the [sports] the
 * app offers, each one a toggle.
 */
class SportViewHolder private constructor(
    @JvmField val binding: ItemEventFilterSportBinding,
    val sports: List<Sport>,
    private val onKeyToggled: (EventFilterKey) -> Unit,
    onSportClick: (SportListItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Clicks on a sport go straight from the adapter to onSportClick, so this holder does not see
     * them.
     */
    val adapter = SportAdapter(onSportClick)

    init {
        binding.sportRecycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.sportRecycler.adapter = adapter
    }

    /** A tap on the header, already opened or closed by the caller: the adapter records it. */
    @JvmField val onClick: (Any?) -> Unit = { onKeyToggled(EventFilterKey.SPORT) }

    /** Opens or closes the section. */
    fun onHeaderClicked(item: FilterItem<*>) {
        onKeyToggled(item.kind)
        // Redraws only this section, so it is rebound opened or closed. If the holder is not bound
        // to an adapter, nothing is redrawn.
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            sports: List<Sport>,
            onKeyToggled: (EventFilterKey) -> Unit,
            onSportClick: (SportListItem) -> Unit,
        ) = SportViewHolder(
            ItemEventFilterSportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            sports,
            onKeyToggled,
            onSportClick,
        )
    }
}

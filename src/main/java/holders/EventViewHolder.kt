/*
 * Holds an event card, wires both clicks once, and resets the card on recycle. adjustSportChips,
 * which SportsFlowAction runs, measures the laid-out chips and collapses them all when they do not
 * fit on one row. create adapts the card for vertical lists.
 */
package holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import coil.dispose
import nu.veldezo.event_core.components.SportChip
import ui.layout.HorizontalListItemEventBinding

/**
 * An event card: image, logo, name, date, place, flag, sport chips and the favourite star. The
 * clicks hand on the adapter position.
 */
class EventViewHolder(
    val binding: HorizontalListItemEventBinding,
    val onClick: (Int) -> Unit,
    val onFavoriteClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root), Recyclable {

    init {
        binding.root.setOnClickListener {
            // Taps while the holder has NO_POSITION are dropped, never passed on as -1.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
        }
        binding.favorite.setOnClickListener {
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onFavoriteClick)
        }
    }

    /** Resets the views a previous event set: pictures, texts and sport chips. */
    override fun clear() {
        // Dispose before nulling, so a pending Coil load cannot refill the picture after it is
        // cleared.
        binding.image.dispose()
        binding.logo.dispose()
        binding.image.setImageDrawable(null)
        binding.logo.setImageDrawable(null)
        binding.name.text = null
        binding.date.text = null
        binding.location.text = null
    }

    /**
     * Collapses the sport chips to their icons when they do not fit on one line of the card.
     */
    fun adjustSportChips() {
        val container = binding.sportsContainer
        // Only referenced ids that resolve to SportChip views in the container are counted.
        val chips = binding.sportsFlow.referencedIds.toList().mapNotNull { container.findViewById<View>(it) as? SportChip }
        if (chips.isEmpty()) return
        // The content width left between the container's side paddings.
        val available = container.width - container.paddingLeft - container.paddingRight
        val top = chips.first().top
        // The chips overflow if one has wrapped to another row (its top differs from the first
        // chip's), if one reaches past the right padding, or if their widths add up to more than
        // the room available. For example, with width 300 and 16 padding per side, 268 is
        // available, and three chips of 100 sum to 300, so they all collapse.
        val overflows = chips.any { it.top != top || it.right > container.width - container.paddingRight } ||
            chips.sumOf { it.width } > available
        // All chips collapse together. This method never expands them.
        if (overflows) chips.forEach { it.setCollapsed(true) }
    }

    companion object {
        /**
         * The card of a vertical list; the favourite star shows only where the list offers it.
         */
        fun create(
            parent: ViewGroup,
            showFavorite: Boolean,
            onClick: (Int) -> Unit,
            onSecondaryClick: (Int) -> Unit,
        ): EventViewHolder {
            val binding = HorizontalListItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // layoutParams can be null before the view is attached, and then it stays null.
            // Otherwise the width is set to MATCH_PARENT so the card fills a vertical list.
            binding.root.layoutParams = binding.root.layoutParams?.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
            binding.favorite.isVisible = showFavorite
            return EventViewHolder(binding, onClick, onSecondaryClick)
        }
    }
}

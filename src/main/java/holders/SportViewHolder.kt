/*
 * Holds a sport card and wires its click once. Taps while the holder has NO_POSITION are dropped.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import ui.layout.HorizontalListItemSportBinding

/**
 * A sport card with its event count. A click hands on the adapter position (the second argument
 * is unused by the callers).
 */
class SportViewHolder(
    val binding: HorizontalListItemSportBinding,
    val onClick: (Int, Any?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The second argument is always null here.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onClick(it, null) }
        }
    }
}

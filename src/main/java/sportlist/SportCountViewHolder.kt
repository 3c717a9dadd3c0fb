/*
 * Binds no data itself; it only wires the card's click.
 */
package sportlist

import androidx.recyclerview.widget.RecyclerView
import databinding.ListItemBinding

/** A fixed-width sport card with its event count; a click hands on the adapter position. */
class SportCountViewHolder(
    val binding: ListItemBinding,
    val onSportClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // While the item is removed or pending layout the position is NO_POSITION, and such
            // clicks are dropped instead of passing -1.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onSportClick)
        }
    }
}

/*
 * Holds the show-all card and passes its position on a click. Taps while the holder has
 * NO_POSITION are dropped.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import ui.layout.HorizontalListItemShowAllBinding

/** The "show all" card at the end of an event row; a click hands on its adapter position. */
class ShowAllViewHolder(
    val binding: HorizontalListItemShowAllBinding,
    val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
        }
    }
}

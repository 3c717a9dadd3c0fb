/*
 * One click listener, set on the row root at creation, serves every item the holder is reused for.
 */
package ui.poi

import androidx.recyclerview.widget.RecyclerView
import ui.layout.HorizontalPoiItemBinding

/** One point of interest in the race detail's horizontal list; a tap reports its position. */
class HorizontalPoiViewHolder(
    val binding: HorizontalPoiItemBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is read at tap time; NO_POSITION, during removal or a pending layout,
            // drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }
}

/*
 * Wires the click once, at construction, and reads the position at click time. So one listener
 * serves every item the holder is bound to.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemDateRangeBinding

/** One offered period (a quarter) of the filter's date section; a tap hands on its position. */
class DateRangeViewHolder(
    val binding: ItemDateRangeBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // A click while the row is being removed has no position and is dropped.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = DateRangeViewHolder(
            ItemDateRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}

/*
 * The listener is set once, in init, and reads bindingAdapterPosition when clicked, so it follows
 * the row through rebinding and moves. A click with no position, while the row is being removed,
 * is dropped.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemFilterSportBinding

/** One sport of the filter's sport section; a tap hands on its adapter position. */
class SportRowViewHolder(
    val binding: ItemFilterSportBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = SportRowViewHolder(
            ItemFilterSportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}

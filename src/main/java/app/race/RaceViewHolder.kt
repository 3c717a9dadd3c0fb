/*
 * Holds the binding of one race row and wires the click listener once, when the holder is made;
 * the click reports positions, not races.
 */
package app.race

import androidx.recyclerview.widget.RecyclerView
import app.extensions.setItemClickListener
import databinding.RaceItemBinding

/**
 * One race row of the race list sheet; a click hands the row's position to [onClick].
 */
class RaceViewHolder(val binding: RaceItemBinding, onClick: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(onClick)
    }
}

/*
 * Holds a header button binding and sends taps on the button to the position callback.
 */
package app.timeline2.holders

import androidx.recyclerview.widget.RecyclerView
import app.extensions.bindClick
import ui.layout.ItemHeaderButtonBinding

/** A button row of the timeline header; [onClick] gets the holder's adapter position. */
class ButtonHeaderViewHolder(
    val binding: ItemHeaderButtonBinding,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Only taps on binding.button reach onClick through this holder.
        bindClick(binding.button, onClick)
    }
}

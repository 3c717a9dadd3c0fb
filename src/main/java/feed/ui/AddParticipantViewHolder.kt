/*
 * Holds the bound add item. A click on its root goes to a ClickDispatcher built with this holder
 * and case 27, which handles it from there.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.observers3.ClickDispatcher
import ui.layout.ItemAddParticipantBinding

/**
 * The "add" item at the end of the strip; a tap opens the participant search.
 */
class AddParticipantViewHolder(
    val binding: ItemAddParticipantBinding,
    @JvmField val onAddClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener(ClickDispatcher(this, 27))
    }
}

/*
 * Holds an info-card binding and wires taps on the card to the position callback.
 */
package app.shortcut

import androidx.recyclerview.widget.RecyclerView
import app.extensions.bindClick
import databinding.ItemInfoBinding

/** One shortcut tile of the shortcut list; a tap calls back with its position. */
class ShortcutViewHolder(val binding: ItemInfoBinding, onClick: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The click is bound to binding.card, not to the row's root.
        bindClick(binding.card, onClick)
    }
}

/*
 * Holds one shortcut's views. The click is wired once per holder through setItemClickListener with
 * the onClick given to the constructor.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.extensions.setItemClickListener
import ui.layout.ItemTimelineInfoBinding

/** One shortcut of the event: icon, title and subtitle; [onClick] gets the adapter position. */
class ShortcutViewHolder(
    val binding: ItemTimelineInfoBinding,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(onClick)
    }
}

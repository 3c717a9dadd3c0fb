/*
 * Shows a list of ListShortcut rows in item_timeline_info views and reports taps through the click
 * callback. ListAdapter diffs each submitted list with the callback below: rows with the same id
 * are treated as the same item, and those rows are redrawn when any field differs.
 */
package app.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import events.tracx.cyclehartstichting.R
import feed.ui.ShortcutViewHolder
import nu.veldezo.event_core.data.model.ListShortcut
import ui.layout.ItemTimelineInfoBinding

class ShortcutInfoAdapter(private val onShortcutClick: (ListShortcut) -> Unit) :
    ListAdapter<ListShortcut, ShortcutViewHolder>(SHORTCUT_DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val shortcut = getItem(position)
        with(holder.binding) {
            // A shortcut with no icon, or an icon without an image resource, clears the drawable
            // so a reused row never keeps the icon of the item it showed before.
            shortcut.icon?.imageRes?.let { iconRes ->
                icon.setImageResource(iconRes)
            } ?: icon.setImageDrawable(null)
            title.text = shortcut.title
            subtitle.text = shortcut.subtitle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        // The holder passes back a position, and getItem runs only when the row is tapped, so the
        // callback receives whatever item sits at that position in the current list.
        return ShortcutViewHolder(
            ItemTimelineInfoBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_timeline_info, parent, false
                )
            )
        ) { onShortcutClick(getItem(it)) }
    }

    companion object {
        @Deprecated("")
        private val SHORTCUT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListShortcut>() {
            override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
                return oldItem == newItem
            }
        }
    }
}

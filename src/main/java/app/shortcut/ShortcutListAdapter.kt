/*
 * Shows shortcuts as cards in a RecyclerView and reports each click as the clicked ListShortcut.
 * Each holder is built from the inflated item layout after its required child views are checked.
 * It also gets a callback that takes an adapter position and looks the item up at click time, so a
 * click reports whatever item is at that position in the current list. Binding shows the optional
 * icon and sets the title and subtitle.
 */
package app.shortcut

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemInfoBinding
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.ListShortcut

class ShortcutListAdapter(
    val onItemClick: (ListShortcut) -> Unit
) : ListAdapter<ListShortcut, RecyclerView.ViewHolder>(ShortcutDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItem throws if the position is outside the current list, for example a position of
        // -1.
        val onClick = { position: Int -> onItemClick(getItem(position)) }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info, parent, false)
        // missingId tracks the lookup in progress, so the exception names the first missing view.
        // The views are checked in this order: card, icon, subtitle, title.
        var missingId = R.id.card
        val card: CardView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card)
        if (card != null) {
            missingId = R.id.icon
            val icon: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.subtitle
                val subtitle: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle)
                if (subtitle != null) {
                    missingId = R.id.title
                    val title: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        val binding = ItemInfoBinding(layout, card, icon, subtitle, title, 0)
                        return ShortcutViewHolder(binding, onClick)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ShortcutViewHolder, so this check passes for holders
        // from this adapter; any other holder would be left unbound.
        if (holder is ShortcutViewHolder) {
            val shortcut = getItem(position) as ListShortcut
            val binding = holder.binding
            // Visibility is set on every bind because holders are recycled. A row that last showed
            // an icon must hide it when the new shortcut has none, and the old image then stays
            // set but hidden.
            binding.icon.visibility = if (shortcut.icon != null) View.VISIBLE else View.GONE
            shortcut.icon?.let {
                binding.icon.setImageResource(it.imageRes)
            }
            binding.title.text = shortcut.title
            binding.subtitle.text = shortcut.subtitle
        }
    }

    private companion object ShortcutDiffCallback : DiffUtil.ItemCallback<ListShortcut>() {
        /**
         * Shortcuts with the same id count as one item, and equals decides whether that item is
         * rebound.
         */
        override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
            return oldItem == newItem
        }
    }
}

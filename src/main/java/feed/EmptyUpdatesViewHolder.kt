/*
 * A row for the empty-updates state, built only through create, which inflates item_updates_empty
 * for the parent without attaching it. The click listener is set once at construction, so the same
 * callback serves the row through all its rebinds.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R

/** Shown in place of the updates while the event has none; its button opens the settings. */
class EmptyUpdatesViewHolder private constructor(itemView: View, onRetryClick: () -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    init {
        // The layout must contain a view with id button, or this call throws.
        itemView.findViewById<View>(R.id.button).setOnClickListener { onRetryClick() }
    }

    companion object {
        fun create(parent: ViewGroup, onRetryClick: () -> Unit): EmptyUpdatesViewHolder =
            EmptyUpdatesViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_updates_empty, parent, false),
                onRetryClick
            )
    }
}

/*
 * A section header row. The root of item_update_header must be a TextView, which serves as both
 * the item view and the title. bind sets the header type's title, and the click callback reports
 * the row position.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setItemClickListener
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType

/** The title above a section of the timeline. */
class UpdateHeaderViewHolder private constructor(
    itemView: TextView,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The same view as itemView, kept typed as TextView so bind needs no cast.
     */
    private val title: TextView = itemView

    init {
        setItemClickListener(onClick)
    }

    fun bind(type: UpdateHeaderType) {
        title.setText(type.title)
    }

    companion object {
        /**
         * The cast throws when the layout's root is not a TextView.
         */
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit): UpdateHeaderViewHolder =
            UpdateHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_update_header, parent, false) as TextView,
                onClick
            )
    }
}

/*
 * Row for a general update on the shared UpdateRowViews layout. create inflates it, init sets one
 * click listener that reports the row's position, and bind fills the image, title, optional
 * subtitle and relative time. clear hands recycling cleanup to the row views.
 */
package feed

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import app.extensions.setItemClickListener
import app.util.getRelativeTimeString
import nu.veldezo.event_core.data.model.ListUpdate

/** A plain news message of the event; a tap opens its article. */
class GeneralUpdateViewHolder private constructor(
    private val views: UpdateRowViews,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(views.root), Recyclable {

    init {
        setItemClickListener(onClick)
    }

    fun bind(update: ListUpdate.General) {
        views.showImage(update.image)
        views.title.text = update.title
        views.subtitle.text = update.subtitle
        // Hidden with no subtitle, so the row shows no empty line.
        views.subtitle.isVisible = update.subtitle != null
        // Relative to the time of binding; the text stays as it is until the row is bound again.
        views.time.text = update.date.getRelativeTimeString(views.root.context)
    }

    override fun clear() = views.clear()

    companion object {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit) =
            GeneralUpdateViewHolder(UpdateRowViews.inflate(parent), onClick)
    }
}

/*
 * Row for a selfie on the shared UpdateRowViews. bind shows the selfie image, a title naming who
 * shared it or a generic one, no subtitle, and the relative time. Clicks go to the single position
 * callback set in init, and clear hands recycling to the views.
 */
package feed

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import app.extensions.setItemClickListener
import app.util.getRelativeTimeString
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.ListUpdate

/** A selfie shared at the event; a tap opens the selfie's actions. */
class SelfieUpdateViewHolder private constructor(
    private val views: UpdateRowViews,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(views.root), Recyclable {

    init {
        setItemClickListener(onClick)
    }

    fun bind(update: ListUpdate.Selfie) {
        val context = views.root.context
        views.showImage(update.image)
        // With a participant the title is timeline_selfie_shared_by with their full name; without
        // one it falls back to timeline_selfie_shared.
        views.title.text = update.participant
            ?.let { context.getString(R.string.timeline_selfie_shared_by, it.fullName()) }
            ?: context.getString(R.string.timeline_selfie_shared)
        // Always hidden here, since selfies have no subtitle.
        views.subtitle.isVisible = false
        views.time.text = update.date.getRelativeTimeString(context)
    }

    override fun clear() = views.clear()

    companion object {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit) =
            SelfieUpdateViewHolder(UpdateRowViews.inflate(parent), onClick)
    }
}

/*
 * Row for a participant who finished, on the shared UpdateRowViews. bind shows the participant's
 * profile image, a title built from their full name, the race name as subtitle when there is a
 * race, and the relative time. Clicks report the position through the listener set once in init,
 * and clear hands recycling to the views.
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

/** A followed participant finished; a tap opens the participant. */
class ParticipantFinishedViewHolder private constructor(
    private val views: UpdateRowViews,
    onClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(views.root), Recyclable {

    init {
        setItemClickListener(onClick)
    }

    fun bind(update: ListUpdate.ParticipantFinished) {
        val participant = update.participant
        // A participant without a profile passes null to showImage.
        views.showImage(participant.profile?.imageUrl)
        views.title.text = views.root.context.getString(R.string.timeline_participant_finished, participant.fullName())
        views.subtitle.text = participant.race?.name
        // Hidden without a race, since the subtitle would otherwise show empty text.
        views.subtitle.isVisible = participant.race != null
        views.time.text = update.date.getRelativeTimeString(views.root.context)
    }

    override fun clear() = views.clear()

    companion object {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit) =
            ParticipantFinishedViewHolder(UpdateRowViews.inflate(parent), onClick)
    }
}

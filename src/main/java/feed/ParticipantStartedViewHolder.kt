/*
 * Like the finished row, but with the shared button turned into a follow-live button. init sets
 * the button's text, shows it and wires it to onFollowLiveClick once per holder, so binds only
 * change the texts and the image. Both callbacks receive the row position.
 */
package feed

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import app.extensions.bindClick
import app.extensions.setItemClickListener
import app.util.getRelativeTimeString
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.ListUpdate

/**
 * A followed participant started; a tap opens the participant, the button follows them live.
 */
class ParticipantStartedViewHolder private constructor(
    private val views: UpdateRowViews,
    onClick: (position: Int) -> Unit,
    onFollowLiveClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(views.root), Recyclable {

    init {
        setItemClickListener(onClick)
        // Each holder inflates its own UpdateRowViews, so showing the button here does not affect
        // rows of other kinds.
        views.button.setText(R.string.timeline_participant_follow_live)
        views.button.isVisible = true
        bindClick(views.button, onFollowLiveClick)
    }

    fun bind(update: ListUpdate.ParticipantStarted) {
        val participant = update.participant
        // A participant without a profile passes null to showImage.
        views.showImage(participant.profile?.imageUrl)
        views.title.text = views.root.context.getString(R.string.timeline_participant_started, participant.fullName())
        views.subtitle.text = participant.race?.name
        // Hidden without a race, since the subtitle would otherwise show empty text.
        views.subtitle.isVisible = participant.race != null
        views.time.text = update.date.getRelativeTimeString(views.root.context)
    }

    override fun clear() = views.clear()

    companion object {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit, onFollowLiveClick: (position: Int) -> Unit) =
            ParticipantStartedViewHolder(UpdateRowViews.inflate(parent), onClick, onFollowLiveClick)
    }
}

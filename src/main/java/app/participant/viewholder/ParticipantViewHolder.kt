/*
 * Holds one participant row in a list. The constructor registers the click callback and colors the
 * progress ring. bind turns a Participant into stats and fills the status, progress, finish time
 * and name from them. clear resets the image when the row is recycled. coroutineScope exposes the
 * lifecycle owner's scope for work tied to the row's screen.
 */
package app.participant.viewholder

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import app.participant.countdown.CancellableJobHandle
import app.dialog.Recyclable
import app.event2.ActiveEventManager
import nu.veldezo.event_core.util.cancelImageLoad
import app.extensions.setItemClickListener as setPositionClickListener
import nu.veldezo.event_core.data.model.Participant
import app.race.display.toStats
import nu.veldezo.event_core.data.model.ParticipantState
import ui.layout.ParticipantItemBinding
import kotlin.Function1

class ParticipantViewHolder(
    val binding: ParticipantItemBinding,
    val lifecycleOwner: LifecycleOwner,
    callback: Function1<Int, Unit>,
) :
    RecyclerView.ViewHolder(binding.root), Recyclable {

    var boundItem: CancellableJobHandle? = null

    /** Runs the row's live updates while its screen is started. */
    val coroutineScope: LifecycleCoroutineScope
        get() = lifecycleOwner.lifecycleScope

    init {
        // The listener is registered once per holder, so the callback has to find its item from
        // the Int it receives rather than from a captured participant.
        setPositionClickListener(callback)
        // The color is read once, when the holder is created, so holders that already exist keep
        // the color they started with.
        binding.progress.setFinishedStrokeColor(ActiveEventManager.secondaryColor)
    }

    fun bind(participant: Participant) {
        val stats = participant.toStats()

        binding.status.text = stats.statusText(binding.root.context)
        binding.progress.setProgress(stats.progressRatio)
        // Participants who have not started or are out of the race show no time. DURING shows an
        // expected finish time, and AFTER or FINISHED show the finish time. Both times are
        // formatted by stats.formatElapsed.
        binding.finishTime.text =
            when (stats.participant.state) {
                ParticipantState.BEFORE, ParticipantState.DID_NOT_START,
                ParticipantState.DISQUALIFIED, ParticipantState.DID_NOT_FINISH -> ""
                ParticipantState.DURING -> itemView.context.getString(
                    R.string.tracking_participant_expected_finish_time,
                    stats.formatElapsed()
                )

                ParticipantState.AFTER, ParticipantState.FINISHED -> itemView.context.getString(
                    R.string.tracking_participant_finish_time,
                    stats.formatElapsed()
                )
            }
        binding.name.text = participant.displayName()
    }

    override fun clear() {
        // The pending load is cancelled before the image is cleared, so a load that finishes late
        // cannot put the previous participant's image onto a reused row.
        binding.image.cancelImageLoad()
        binding.image.setImageDrawable(null)
    }

    companion object
}

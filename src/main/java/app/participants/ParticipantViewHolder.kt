/*
 * Holds one row of the event participant lists: its binding, the lifecycle scope for the row's
 * live update and a slot for that update's job. bindStatus fills the status line and progress from
 * a fresh estimate, and participantUpdates calls it every second while the participant races.
 * clear resets the row before it is reused.
 */
package app.participants

import androidx.lifecycle.LifecycleCoroutineScope
import app.dialog.ElevatableViewHolder
import app.extensions.setItemClickListener
import app.race.display.toStats
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.util.cancelImageLoad
import ui.layout.ItemParticipantBinding

/**
 * A participant row of the participant lists; [job] is the live update of a participant that is
 * racing, run in [scope].
 */
class ParticipantViewHolder(
    val binding: ItemParticipantBinding,
    lifecycleOwner: LifecycleCoroutineScope,
    onItemClick: (Int) -> Unit,
) : ElevatableViewHolder(binding.root) {

    val scope: LifecycleCoroutineScope = lifecycleOwner
    var job: Job? = null

    init {
        setItemClickListener(onItemClick)
    }

    /** The status line and progress of a participant that is not racing now. */
    fun bindStatus(participant: Participant) {
        // Each call computes the estimate at the current server time, so a later call moves the
        // numbers forward.
        val stats = participant.toStats()
        binding.status?.text = stats.statusText(binding.root.context)
        binding.progress?.setProgress(stats.progressRatio)
    }

    /** Drops what the row showed for its previous participant. */
    fun clear() {
        binding.image?.let {
            it.cancelImageLoad()
            it.setImageDrawable(null)
        }
        // The status is blanked so that the previous participant's text does not show while the
        // row binds a new one.
        binding.status?.text = ""
    }
}

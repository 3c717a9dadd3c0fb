/*
 * Holds one followed participant's views, the click callback, and a job slot with a scope for the
 * live progress loop. resetState clears what a reused holder showed. participantStateCoroutine
 * never returns on its own, so whoever keeps it in job must cancel it.
 */
package feed.ui

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import ui.layout.ItemParticipantBinding

/**
 * A followed participant in the strip above the timeline: avatar, live progress and follow state.
 * [onClick] gets the holder's adapter position.
 */
class ParticipantViewHolder(
    val binding: ItemParticipantBinding,
    val lifecycleScope: LifecycleCoroutineScope,
    private val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The live progress job of the bound participant, if it is racing. */
    var job: Job? = null

    init {
        binding.root.setOnClickListener {
            // A holder that is being removed or is not yet laid out reports NO_POSITION. Such taps
            // are dropped instead of being passed on as -1.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    /** Clears what the previous participant left: image, progress. */
    fun resetState() {
        // Image and progress are nullable in this binding, so the safe calls skip whichever one is
        // absent.
        binding.image?.setImageDrawable(null)
        binding.progress?.setProgress(0f)
    }

    /** Keeps the progress circle at the participant's live estimate while they race. */
    suspend fun participantStateCoroutine(participant: Participant) = updateLiveProgress(binding.progress, participant)
}

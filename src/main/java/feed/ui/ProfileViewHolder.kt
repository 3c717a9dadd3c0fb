/*
 * Holds the profile views, the click callback, and a job slot with a scope for the linked
 * participant's live progress. resetState clears a reused holder. profileStateCoroutine loops
 * until cancelled, so whoever keeps it in job must cancel it on rebind.
 */
package feed.ui

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import ui.layout.ItemProfileBinding

/**
 * The user's own profile, first in the strip above the timeline, with the progress of the
 * participant it is linked to. [onClick] gets the holder's adapter position.
 */
class ProfileViewHolder(
    val binding: ItemProfileBinding,
    val lifecycleScope: LifecycleCoroutineScope,
    private val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The live progress job of the linked participant, if it is racing. */
    var job: Job? = null

    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            // Taps while the holder has NO_POSITION (removed or not laid out) are dropped, never
            // passed as -1.
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    /** Clears what the previous bind left: image, progress. */
    fun resetState() {
        // Zero progress keeps a reused holder from showing the previous fill until a new value is
        // set.
        binding.image.setImageDrawable(null)
        binding.progress.setProgress(0f)
    }

    /** Keeps the progress circle at the linked participant's live estimate while they race. */
    suspend fun profileStateCoroutine(participant: Participant) = updateLiveProgress(binding.progress, participant)
}

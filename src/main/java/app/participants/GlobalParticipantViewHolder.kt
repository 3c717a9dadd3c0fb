/*
 * Holds one row of the global followed-participants list: its binding, the lifecycle scope for the
 * row's live update and a slot for that update's job, whose progress globalUpdates redraws through
 * binding.progress. The click listener is wired once at creation.
 */
package app.participants

import androidx.lifecycle.LifecycleCoroutineScope
import app.dialog.ElevatableViewHolder
import app.extensions.setItemClickListener
import kotlinx.coroutines.Job
import nu.veldezo.event_core.util.cancelImageLoad
import ui.layout.ItemParticipantGlobalBinding

/**
 * A participant row of the list of all followed participants, over all events; [job] is the live
 * update of a participant that is racing, run in [scope].
 */
class GlobalParticipantViewHolder(
    val binding: ItemParticipantGlobalBinding,
    lifecycleOwner: LifecycleCoroutineScope,
    onItemClick: (Int) -> Unit,
) : ElevatableViewHolder(binding.root) {

    val scope: LifecycleCoroutineScope = lifecycleOwner
    var job: Job? = null

    init {
        setItemClickListener(onItemClick)
    }

    /** Drops what the row showed for its previous participant. */
    fun clear() {
        // The image view is optional in this binding; when it is present, the pending load is
        // cancelled before the drawable is emptied, so a reused row does not keep the previous
        // picture.
        binding.image?.let {
            it.cancelImageLoad()
            it.setImageDrawable(null)
        }
    }
}

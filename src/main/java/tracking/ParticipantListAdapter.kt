/*
 * Shows participants in a list, diffed by id and by equality. Each bind first cancels any job the
 * holder still runs, then fills the name, initials, start number and image. Participants whose
 * race is under way get a live tracking job in the holder's coroutine scope, and the others are
 * bound statically. A job is cancelled when its holder is recycled, and all jobs are cancelled
 * together when the adapter leaves the RecyclerView.
 */
package tracking

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.participant.viewholder.ParticipantLiveTrackingBlock
import app.participant.viewholder.ParticipantViewHolder
import app.participant.viewholder.hourglass
import app.participant.countdown.CancellableJobHandle
import coil.load
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

class ParticipantListAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onItemClick: (Participant) -> Unit
) : ListAdapter<Participant, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every live tracking job this adapter launches. Jobs stay here until
     * onDetachedFromRecyclerView cancels and clears them, even after they finish or their holder
     * is recycled.
     */
    private val pendingJobs = mutableListOf<Job>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The click callback gets an adapter position and looks up the participant at click time,
        // so it reflects the current list.
        return ParticipantViewHolder.hourglass(parent, coroutineScope) { position ->
            onItemClick(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left as they are.
        if (holder !is ParticipantViewHolder) return

        val participant = getItem(position)
        // A reused holder may still run a tracking job for its previous participant, so that job
        // is cancelled before the new data is bound.
        holder.boundItem?.cancel(null)
        holder.clear()

        holder.binding.followButton.setProfileState(participant)
        holder.binding.initials.text = participant.initials()
        holder.binding.name.text = participant.fullName()
        // A null start number shows as empty text.
        holder.binding.number.text = participant.startNumber.orEmpty()
        val imageUrl = participant.profile?.imageUrl
        if (imageUrl != null) {
            holder.binding.image.load(imageUrl)
        }

        // Reset on every bind because holders are reused: initials show only when there is no
        // image URL.
        holder.binding.initials.isVisible = participant.profile?.imageUrl == null

        when (participant.status.raceState) {
            RaceState.DURING -> {
                // Keep track of the job so that we can cancel it on detach
                val job = holder.coroutineScope.launchWhenStarted(
                    block = ParticipantLiveTrackingBlock(holder, participant)
                )
                pendingJobs.add(job)
                // The handle stored on the holder lets onViewRecycled and the next bind cancel
                // this one job without touching the others.
                holder.boundItem = CancellableJobHandle(job)
            }

            RaceState.BEFORE,
            RaceState.AFTER -> {
                holder.bind(participant)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        pendingJobs.forEach {
            it.cancel(null)
        }
        pendingJobs.clear()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ParticipantViewHolder) {
            holder.boundItem?.cancel(null)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Participant>() {

            override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                // The same id means the same row, so a changed participant updates in place
                // instead of being removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                // Changes in content are judged by Participant's equals.
                return oldItem == newItem
            }
        }
    }
}

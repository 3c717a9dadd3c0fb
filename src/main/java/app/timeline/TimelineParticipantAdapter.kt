/*
 * Fills a horizontal timeline strip that mixes the user's Profile, other Participants, a
 * "no_profile" placeholder and an add tile in one untyped list. getItemViewType maps each item to
 * a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * While a race is running, binding starts one coroutine per profile or participant row. Its Job is
 * kept both on the holder and in pendingJobs, so rebinding, recycling or detaching the adapter can
 * cancel it.
 */
package app.timeline

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import app.event2.ActiveEventManager
import app.race.display.ProfileStateIcon
import kotlinx.coroutines.Job
import events.tracx.cyclehartstichting.R
import feed.ui.AddParticipantViewHolder
import feed.ui.ParticipantViewHolder
import feed.ui.PlaceholderViewHolder
import feed.ui.ProfileViewHolder
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import app.race.display.getStats
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState
import ui.layout.CountryItemBinding
import ui.layout.ItemAddParticipantBinding
import ui.layout.ItemParticipantBinding
import ui.layout.ItemProfileBinding

class TimelineParticipantAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onParticipantClick: (Any) -> Unit,
    private val onPlaceholderClick: () -> Unit,
    private val onAddClick: () -> Unit,
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PARTICIPANT_DIFF_CALLBACK) {

    /**
     * Holds every live-state Job launched in onBindViewHolder; the list is emptied only when the
     * adapter is detached from its RecyclerView.
     */
    private val pendingJobs = ArrayList<Job>()

    /**
     * Types must agree with onCreateViewHolder: 0 participant, 1 placeholder, 2 profile, 3 add
     * tile. A String other than "no_profile" and any unknown type both fall to 3, so the item
     * "foo" shows the add tile.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Participant -> 0
            is String -> if (item == "no_profile") 1 else 3
            is Profile -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ProfileViewHolder -> {
                // The cast relies on view type 2 having built this holder; an item of another type
                // would throw ClassCastException.
                item as Profile
                // Cancels the coroutine left from the holder's previous item before reset;
                // otherwise an old live update could keep writing into this reused row.
                val profileJob = holder.job
                profileJob?.cancel()
                holder.resetState()
                holder.binding.initials.text = item.initials()
                holder.binding.name.text = holder.binding.root.context.getString(R.string.timeline_your_profile)
                item.imageUrl?.let { image ->
                    holder.binding.image.loadImage(image)
                }
                // Initials are hidden whenever an image URL exists and are shown as the fallback
                // otherwise.
                holder.binding.initials.isGone = item.imageUrl != null
                // A profile without a participant, or whose race state is null or not one of the
                // listed states, gets no progress value set here.
                item.participant?.let { participant ->
                    when (participant.race?.getRaceState()) {
                        RaceState.BEFORE, RaceState.AFTER -> {
                            holder.binding.progress.setProgress(participant.getStats().progressRatio)
                        }

                        // During a race the progress comes from a coroutine on the holder's
                        // lifecycle scope rather than from a single ratio. The Job is recorded in
                        // two places so that both per-row cancellation and whole-adapter
                        // cancellation reach it.
                        RaceState.DURING -> {
                            val participantJob = holder.lifecycleScope.launch {
                                holder.profileStateCoroutine(participant)
                            }
                            pendingJobs.add(participantJob)
                            holder.job = participantJob
                        }

                        else -> Unit
                    }
                }
            }

            is ParticipantViewHolder -> {
                item as Participant
                val participantJob = holder.job
                participantJob?.cancel()
                holder.resetState()
                holder.binding.followButton.setProfileState(item)
                holder.binding.followButton.setLoading(false)
                item.profile?.imageUrl?.let { img ->
                    holder.binding.image.loadImage(img)
                }
                holder.binding.initials.text = item.initials()
                holder.binding.initials.isGone = item.profile?.imageUrl != null
                // The current user's row shows the localized "you" label instead of the full name.
                holder.binding.name.text = if (item.isCurrentUser) holder.binding.root.context.getString(R.string.timeline_you) else item.fullName()
                when (item.race?.getRaceState()) {
                    RaceState.BEFORE, RaceState.AFTER -> {
                        holder.binding.progress.setProgress(item.getStats().progressRatio)
                    }

                    RaceState.DURING -> {
                        val participantJob = holder.lifecycleScope.launch {
                            holder.participantStateCoroutine(item)
                        }
                        pendingJobs.add(participantJob)
                        holder.job = participantJob
                    }

                    else -> Unit
                }
            }

            is PlaceholderViewHolder -> {
                // The placeholder appears as a follow button with an add icon tinted in the active
                // event's secondary color, and never in a loading state.
                holder.binding.followButton.setProfileState(
                    ProfileStateIcon(
                        ActiveEventManager.secondaryColorStateList,
                        R.drawable.ic_add
                    )
                )
                holder.binding.followButton.setLoading(false)
            }
        }
    }

    /**
     * View type 2, and any value not listed, builds a ProfileViewHolder. The click lambdas receive
     * a position and look up the item only when the row is tapped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ParticipantViewHolder(
                ItemParticipantBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.horizontal_participant_item, parent, false
                    )
                ), lifecycleScope
            ) { onParticipantClick(getItem(it)) }

            1 ->
                PlaceholderViewHolder(
                    CountryItemBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.horizontal_profile_placeholder_item, parent, false
                        ),
                    )
                ) { onPlaceholderClick() }

            3 -> AddParticipantViewHolder(
                ItemAddParticipantBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.horizontal_add_participant_item, parent, false
                    ),
                )
            ) { onAddClick() }

            else -> ProfileViewHolder(
                ItemProfileBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.horizontal_profile_participant_item, parent, false
                    )
                ), lifecycleScope
            ) { onParticipantClick(getItem(it)) }
        }
    }

    // On adapter detached, cancel all related coroutine jobs
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every tracked Job, including those already finished or cancelled on rebind, and
        // then empties the list.
        pendingJobs.forEach { ref -> ref.cancel() }
        pendingJobs.clear()
    }

    /**
     * Recyclable holders release their own resources first. Then any live-state Job of a
     * participant or profile row is cancelled, so it stops updating a view that is about to be
     * reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is Recyclable -> {
                holder.recycle()
            }
        }

        when (holder) {

            is ParticipantViewHolder -> {
                val participantJob = holder.job
                participantJob?.cancel()
            }
            is ProfileViewHolder-> {
                val participantJob = holder.job
                participantJob?.cancel()
            }

        }
    }

    companion object {
        private val PARTICIPANT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Two profiles, or two participants, are the same item when their ids match. Any other
            // pair, such as "no_profile" against another String, is the same item when the classes
            // are equal, and the content check then decides whether to rebind.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (oldItem is Profile &&newItem is Profile) {
                    return oldItem.id == newItem.id
                }
                return if (oldItem is Participant && newItem is Participant) oldItem.id == newItem.id else oldItem::class == newItem::class
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Compares with each item's equals, so a different String in the same slot counts
                // as changed content.
                return oldItem == newItem
            }
        }
    }
}

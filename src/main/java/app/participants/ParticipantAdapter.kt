/*
 * Shows a list that mixes participants with the marker strings "empty" and "load_next" in a
 * RecyclerView. Callers pass items through submitParticipants, which appends at most one marker.
 * getItemViewType maps each item to a type, onCreateViewHolder builds the holder for that type,
 * and onBindViewHolder fills it in. For a participant whose race is DURING, binding starts a
 * coroutine that keeps the row updated. That job is held both on the holder and in activeJobs, so
 * it can be cancelled when the row is recycled or rebound, or together with all the others on
 * detach.
 */
package app.participants

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.error.ErrorViewHolder
import app.rankings.RankingsEmptyViewHolder
import coil.load
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import app.race.display.calculateStats
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.global.Feature
import kotlinx.coroutines.Job
import ui.layout.ItemParticipantBinding
import ui.layout.ItemParticipantGlobalBinding

class ParticipantAdapter(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val isDetailed: Boolean = false,
    private val showEmptyState: Boolean = false,
    private val onItemClick: (Any) -> Unit = {},
    private val onEmptyButtonClicked: () -> Unit = {},
    private val onLoadNext: () -> Unit = {},
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    // Every live-update job started in onBindViewHolder, so that clearJobs can cancel them all at
    // once, including jobs whose holder was never recycled.
    private val activeJobs = mutableListOf<Job>()

    /**
     * For the participant finder and the search: [replace] shows the empty state in place of an
     * empty list, whose button runs [onSettingsClick]; [onActionClick] runs when the "load next"
     * row is reached.
     */
    constructor(
        lifecycleOwner: LifecycleCoroutineScope,
        replace: Boolean,
        onClick: (Any) -> Unit,
        onSettingsClick: () -> Unit,
        onActionClick: () -> Unit,
    ) : this(
        lifecycleOwner,
        showEmptyState = replace,
        onItemClick = onClick,
        onEmptyButtonClicked = onSettingsClick,
        onLoadNext = onActionClick,
    )

    // Widens ListAdapter's protected getItem so code outside the adapter can read a row.
    public override fun getItem(position: Int): Any = super.getItem(position)

    /** Shows [items] as they are, with the empty state when enabled and there are none. */
    fun submit(items: List<Any>) = submitParticipants(this, items)

    // A Participant gets type 1 only when isDetailed is set and type 0 otherwise. "load_next" gets
    // type 2, which onCreateViewHolder has no branch for, so it falls through to the error holder.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is Participant && isDetailed -> 1
            item is String && item == "load_next" -> 2
            item is String && item == "empty" -> 3
            else -> 0
        }
    }

    // Types 0 and 1 resolve the clicked item through getItem at click time, so a click uses
    // whatever item is then at the index the holder reports.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ParticipantViewHolder(
                binding = ItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lifecycleOwner = lifecycleOwner,
                onItemClick = { index -> onItemClick(getItem(index) as Participant)},
            )
            1 -> GlobalParticipantViewHolder(
                binding = ItemParticipantGlobalBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lifecycleOwner = lifecycleOwner,
                onItemClick = { index -> (getItem(index) as Participant).event?.let(onItemClick) },
            )
            3 -> RankingsEmptyViewHolder.factory.create(parent) { this.onEmptyButtonClicked() }
            else -> ErrorViewHolder.factory.create(parent)
        }
    }

    // isLast compares against the whole list including any marker, so with a trailing "load_next"
    // the last participant still shows its divider.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val isLast = position == currentList.lastIndex
        when (holder) {
            is ParticipantViewHolder -> {
                item as Participant
                // Holders are reused across positions, so the previous item's live-update job is
                // cancelled before the new item is bound.
                holder.job?.cancel(null)
                holder.clear()
                holder.binding.followButton.bindFollowingButton(arrayOf(Feature.LIVE_TRACKING), true) { item }
                holder.binding.startNumber.text = item.startNumber ?: ""
                item.profile?.imageUrl?.let {
                    holder.binding.image.load(it)
                }
                holder.binding.initials.text = item.initials()
                // Initials are shown only when there is no image URL; otherwise coil loads the
                // image into the view.
                holder.binding.initials.isVisible = item.profile?.imageUrl == null
                holder.binding.name.text = item.displayName()
                holder.binding.divider.isGone = isLast
                when (item.state.raceState) {
                    RaceState.BEFORE, RaceState.AFTER -> {
                        holder.bindStatus(item)
                    }
                    RaceState.DURING -> {
                        // The job runs in the holder's scope and is recorded both on the holder,
                        // for cancellation on recycle or rebind, and in activeJobs.
                        holder.job = holder.scope.launch {
                            participantUpdates(holder, item)
                        }.also { activeJobs += it }
                    }
                    else -> Unit
                }
            }
            is GlobalParticipantViewHolder -> {
                item as Participant
                holder.job?.cancel(null)
                holder.clear()
                holder.binding.followButton.setProfileState(item)
                holder.binding.followButton.setLoading(false)
                holder.binding.eventName.text = item.event?.name
                holder.binding.eventName.isVisible = item.event != null
                item.profile?.imageUrl?.let {
                    holder.binding.image.load(it)
                }
                holder.binding.initials.text = item.initials()
                holder.binding.initials.isVisible = item.profile?.imageUrl == null
                holder.binding.divider.isVisible = !isLast
                holder.binding.name.text = item.displayName()
                // A missing race counts as UNKNOWN, which hides the sport view instead of setting
                // it.
                val sport = item.race?.sport ?: Sport.UNKNOWN
                if (sport != Sport.UNKNOWN) {
                    holder.binding.sport.setSport(sport)
                }
                holder.binding.sport.isGone = sport == Sport.UNKNOWN
                when (item.state.raceState) {
                    RaceState.BEFORE, RaceState.AFTER -> {
                        // Outside a running race, progress is filled in once from calculateStats
                        // instead of being collected live.
                        holder.binding.progress.progress = item.calculateStats().progressRatio
                    }
                    RaceState.DURING -> {
                        holder.job = holder.scope.launch {
                            globalUpdates(holder, item)
                        }.also { activeJobs += it }
                    }
                    else -> { Unit }
                }
            }
            is ErrorViewHolder -> {
                // This holder is bound for the "load_next" row, so the next page is requested as
                // soon as that row is bound.
                onLoadNext()
            }
        }
    }

    // Only the holder's own job is cancelled; its entry stays in activeJobs until clearJobs runs.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ParticipantViewHolder -> holder.job?.cancel(null)
            is GlobalParticipantViewHolder -> holder.job?.cancel(null)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        clearJobs()
    }

    fun clearJobs() {
        // Cancels every tracked job first, then empties the list so the same jobs are not
        // cancelled twice.
        activeJobs.forEach { it.cancel(null) }
        activeJobs.clear()
    }

    class ParticipantDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Two strings never count as the same item, so a marker row is removed and reinserted on
         * every submit. Participants match by id, and any other pair matches by class.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is String && newItem is String -> false
                oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
                else -> oldItem::class == newItem::class
            }
        }

        /**
         * Compares with equals, so whether a participant row is rebound depends on Participant's
         * own equality.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

    companion object {

        fun submitParticipants(
            rvAdapter: ParticipantAdapter,
            participants: List<Any>,
            hasNextPage: Boolean = false,
            callback: ((Any) -> Unit)? = null,
        ) {
            // Example: no participants with showEmptyState gives ["empty"]. Three participants
            // with hasNextPage gives four rows ending in "load_next". If the list is empty and the
            // empty state is shown, "load_next" is never added, even when hasNextPage is set.
            val list = buildList<Any> {
                addAll(participants)
                if (isEmpty() && rvAdapter.showEmptyState) {
                    add("empty")
                } else if (hasNextPage) {
                    add("load_next")
                }
            }
            // The callback runs with the adapter once ListAdapter has committed the new list.
            rvAdapter.submitList(list) { callback?.invoke(rvAdapter) }
        }

        /**
         * A single shared instance, passed to the ListAdapter constructor for every adapter.
         */
        val diffCallback = ParticipantDiffCallback()

        /** [submitParticipants] with every argument, as the Java observers call it (the last is the default-argument mask). */
        @JvmStatic
        fun submitParticipants(
            rvAdapter: ParticipantAdapter,
            participants: List<*>,
            hasNextPage: Boolean,
            callback: ((Any) -> Unit)?,
            @Suppress("UNUSED_PARAMETER") defaultArgsMask: Int,
        ) = submitParticipants(rvAdapter, participants.filterNotNull(), hasNextPage, callback)

        /**
         * Gives Java callers this name. Like the overload above, it drops null elements and then
         * forwards hasNextPage and callback unchanged.
         */
        @JvmStatic
        @JvmName("submitParticipants\$default")
        fun submitParticipantsDefault(
            rvAdapter: ParticipantAdapter,
            participants: List<*>,
            hasNextPage: Boolean,
            callback: ((Any) -> Unit)?,
            @Suppress("UNUSED_PARAMETER") defaultArgsMask: Int,
        ) = submitParticipants(rvAdapter, participants.filterNotNull(), hasNextPage, callback)
    }
}

/*
 * Feeds a RecyclerView a mixed list of participants and string markers for load-previous,
 * load-next and empty rows, each marker mapped to its own view type. Callers build the list
 * through submitParticipants (or submit), which surrounds the participants with the markers;
 * binding a load marker row fires the matching page callback. The two secondary constructors fill
 * the optional fields imageLoader, event, onParticipantClicked, onFollow and onShare after the
 * primary constructor runs. Jobs from participant rows are gathered in liveJobs and cancelled when
 * the adapter leaves its RecyclerView.
 */
package ranking

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Event
import loading.LoadNextViewHolder
import loading.LoadPreviousViewHolder
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import rankings.ParticipantResultViewHolder
import app.rankings.RankingsEmptyViewHolder

class ParticipantResultsAdapter(
    private val coroutineScope: LifecycleCoroutineScope?,
    private val onParticipantClick: (Participant) -> Unit,
    private val onLoadPrevious: () -> Unit,
    private val onLoadNext: () -> Unit,
    private val onRetry: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Always true here, so an empty submission shows the empty row instead of a load-next row.
     */
    private val showEmptyState: Boolean = true

    /** What a click on a result row of the search does. */
    enum class Action { CLICK_ROW, CLICK_MENU }

    /**
     * For the ranking list: a click on a row runs [onOpen]; the next page loads through
     * [onLoadMore]. [onFollow] and [onShare] are what the row's menu does.
     */
    constructor(
        imageLoader: ImageLoader,
        onOpen: (Participant) -> Unit,
        onFollow: (Participant) -> Unit,
        onShare: (Participant) -> Unit,
        onLoadMore: () -> Unit,
    ) : this(null, onOpen, {}, onLoadMore, onLoadMore) {
        // Secondary-constructor bodies run after the property initializers below, so these
        // assignments replace their null defaults; onLoadMore serves both load-next and retry, and
        // load-previous does nothing.
        this.imageLoader = imageLoader
        this.onFollow = onFollow
        this.onShare = onShare
    }

    /**
     * For the search in a ranking: a click on a row runs [onClicked] with [Action.CLICK_ROW];
     * [onParticipantClicked] gets the participant with the id of [event] and its place.
     */
    constructor(
        event: Event?,
        onClicked: (Participant, Action) -> Unit,
        onParticipantClicked: (Participant, Long, Int?) -> Unit,
        onFollowParticipant: (Participant) -> Unit,
        onClickUnfollowParticipant: (Participant) -> Unit,
    ) : this(null, { onClicked(it, Action.CLICK_ROW) }, {}, {}, {}) {
        // Only the row click is wired here; load-previous, load-next and retry are no-ops, so
        // marker rows do nothing when bound.
        this.event = event
        this.onParticipantClicked = onParticipantClicked
        // Toggles: a participant whose followed flag is true gets the unfollow callback, otherwise
        // the follow callback.
        this.onFollow = { if (it.followed) onClickUnfollowParticipant(it) else onFollowParticipant(it) }
    }

    var imageLoader: ImageLoader? = null
        private set
    var event: Event? = null
        private set
    var onParticipantClicked: ((Participant, Long, Int?) -> Unit)? = null
        private set
    var onFollow: ((Participant) -> Unit)? = null
        private set
    var onShare: ((Participant) -> Unit)? = null
        private set

    /** As [submitParticipants], for the observers that hand a plain list. */
    fun submit(results: List<*>, loadPrevious: Boolean, loadNext: Boolean) =
        submitParticipants(results.filterIsInstance<Participant>(), loadPrevious, loadNext)
    /**
     * Set from outside, for example by RaceHeaderObserver, and passed to each participant row on
     * bind; setting it does not rebind rows by itself.
     */
    var raceState: RaceState? = null
    /**
     * Passed to every participant row on bind; -1 is the value until a caller sets one.
     */
    var selectedParticipantId: Long = -1
    /**
     * Handed to every participant row on bind; the whole list is cancelled and cleared on detach.
     */
    private val liveJobs = mutableListOf<Job>()

    /**
     * Participants map to 0 and the three markers to 1, 2 and 3; any other string or type falls
     * back to 0, the participant row type.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is Participant -> 0
        is String -> when (item) {
            "load_previous" -> 1
            "load_next" -> 2
            "empty" -> 3
            else -> 0
        }
        else -> 0
    }

    /**
     * onFollow is read when each holder is created, so the value a secondary constructor set is
     * already in place.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> ParticipantResultViewHolder.create(
            parent,
            coroutineScope,
            onParticipantSelected = { onParticipantClick(getItem(it) as Participant) },
            onFollow = onFollow
        )

        1 -> LoadPreviousViewHolder.create(parent)
        2 -> LoadNextViewHolder.create(parent)
        // Only the empty row receives onRetry.
        3 -> RankingsEmptyViewHolder.factory(parent, onRetry)
        else -> LoadNextViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The fourth argument is false only for the last item; binding a load marker row is itself
        // the paging trigger, so its callback runs each time that row is bound again.
        when (holder) {
            is ParticipantResultViewHolder -> holder.bind(
                item as Participant,
                selectedParticipantId,
                raceState,
                position != currentList.lastIndex,
                liveJobs
            )
            is LoadPreviousViewHolder -> onLoadPrevious()
            is LoadNextViewHolder -> onLoadNext()
        }
    }

    /**
     * Cancels just this row's job when its view is reused; jobs still in liveJobs stay alive until
     * detach.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ParticipantResultViewHolder) {
            holder.job?.cancel()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        liveJobs.forEach { it.cancel() }
        liveJobs.clear()

        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun submitParticipants(
        participants: List<Participant>,
        loadPrevious: Boolean,
        loadNext: Boolean
    ) {
        // With loadPrevious and loadNext true and two participants the list is [load_previous, p1,
        // p2, load_next]; with none and loadPrevious false it is [empty]. isEmpty counts the
        // load_previous marker, so loadPrevious true with no participants gives [load_previous]
        // plus load_next if requested, and no empty row.
        val items = mutableListOf<Any>().apply {
            if (loadPrevious) add("load_previous")
            addAll(participants)
            if (isEmpty() && showEmptyState) add("empty")
            else if (loadNext) add("load_next")
        }

        // toList hands ListAdapter a separate list from the builder.
        submitList(items.toList())
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Participants match by id; two string markers never count as the same item, so
            // DiffUtil removes and reinserts every marker on each submit; a participant and a
            // marker differ by class.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
                oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
                oldItem is String && newItem is String -> false
                else -> oldItem::class == newItem::class
            }

            // Contents compare with equals on Any, which is what the suppressed lint check flags.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                oldItem == newItem
        }
    }
}

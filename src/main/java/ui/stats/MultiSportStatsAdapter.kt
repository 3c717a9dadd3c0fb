/*
 * Shows the sport segments of a race in a RecyclerView, with a transition row between each pair of
 * neighbouring segments. submitItems and updateItems store the race state, expand the segments
 * into a mixed list and hand it to ListAdapter. onBindViewHolder then passes each item, together
 * with that state, to its holder. Since state is lateinit, a submit must happen before any bind.
 */
package ui.stats

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.MultiSportStatsTransition
import nu.veldezo.event_core.data.model.RaceState
import ui.layout.ItemMultisportStatsBinding
import v2.ItemMultisportStatsTransitionBinding

class MultiSportStatsAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private lateinit var state: RaceState

    /**
     * Any item that is not a transition gets type 0, which is the segment holder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is MultiSportStatsItem -> 0
            is MultiSportStatsTransition -> 1
            else -> 0
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        0 -> ImageOverlayViewHolder(
            ItemMultisportStatsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            lifecycleOwner
        )

        else -> MultiSportTransitionViewHolder(
            ItemMultisportStatsTransitionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            lifecycleOwner
        )
    }

    /**
     * Cancels and drops the holder's job before the view is reused for another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ImageOverlayViewHolder -> holder.run {
                job?.cancel()
                job = null
            }
            is MultiSportTransitionViewHolder -> holder.run {
                job?.cancel()
                job = null
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts assume that the item matches the view type that getItemViewType chose for it.
        when (holder) {
            is ImageOverlayViewHolder -> holder.bind(item as MultiSportStatsItem, state)
            is MultiSportTransitionViewHolder -> holder.bind(
                item as MultiSportStatsTransition,
                state
            )
        }
    }

    fun submitItems(items: List<MultiSportStatsItem>, state: RaceState, commitCallback: Runnable?) {
        this.state = state

        // Group the items into the list where every transition item is preceded by a normal item
        val transitionItems = buildList {
            // Add the items and add a transition between each pair
            items.zipWithNext { previous, next ->
                if (isEmpty()) add(previous)

                // For example, segments A, B and C give A, transition(A end, B start), B,
                // transition(B end, C start), C. The isEmpty check adds the first segment only for
                // the first pair.
                add(MultiSportStatsTransition(previous.endTime, next.startTime))
                add(next)
            }
        }

        submitList(transitionItems, commitCallback)
    }

    /** [submitItems] of a plain list, for the Java observers. */
    fun submit(items: List<*>, state: RaceState, commitCallback: Runnable?) =
        submitItems(items.filterIsInstance<MultiSportStatsItem>(), state, commitCallback)

    /**
     * Shows [items] with the phase of the race read from them at [now]: before the first sport
     * started, after every sport ended, else during.
     */
    fun updateItems(items: List<MultiSportStatsItem>?, now: Date) {
        val list = items.orEmpty()
        val instant = now.toInstant()
        val state = when {
            // A null start counts as not yet started, because of != false. For example, a first
            // start at 10:00 with now at 09:59 gives BEFORE.
            list.isEmpty() || list.first().startTime?.toInstant()?.isAfter(instant) != false -> RaceState.BEFORE
            // AFTER needs every end time to be known and not after now; a single null end keeps
            // the race in DURING.
            list.all { it.endTime?.toInstant()?.isAfter(instant) == false } -> RaceState.AFTER
            else -> RaceState.DURING
        }
        submitItems(list, state, null)
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items match by class alone, so the contents check decides whether a row of the same kind
         * is rebound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem::class == newItem::class

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback()
    }
}

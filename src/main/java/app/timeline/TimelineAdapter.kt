/*
 * Feeds a RecyclerView with a mixed timeline whose elements are header objects, lists of
 * shortcuts, placeholder strings or ListUpdate subtypes. getItemViewType maps each element to an
 * integer, onCreateViewHolder turns that integer into a holder wired to the click callbacks, and
 * onBindViewHolder casts the element back to the type that holder expects. The horizontally
 * scrolling rows share savedStates: onViewRecycled stores layout manager state there and binding
 * reads it back. diffCallback decides how list updates are diffed.
 */
package app.timeline

import android.annotation.SuppressLint
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import app.dialog.Recyclable
import feed.EmptyUpdatesViewHolder
import feed.ui.FeaturedViewHolder
import feed.GeneralUpdateViewHolder
import feed.HorizontalListViewHolder
import feed.ParticipantFinishedViewHolder
import feed.ParticipantStartedViewHolder
import feed.ScrollStateHolder
import feed.SelfieUpdateViewHolder
import feed.ui.SponsorListViewHolder
import feed.UpdateHeaderViewHolder
import app.ui.error.ErrorViewHolder

/**
 * onRetryClick and onFooterClick may be null, in which case the retry action and the footer bind
 * do nothing; onItemClick receives untyped elements, so callers must check the type themselves.
 */
class TimelineAdapter(
    private val onItemClick: (Any) -> Unit,
    private val onParticipantClick: (ListUpdate.ParticipantStarted) -> Unit,
    private val onRetryClick: (() -> Unit)?,
    private val onFooterClick: (() -> Unit)?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    // Saved layout manager states of the horizontal lists, keyed by adapter position
    private val savedStates = SparseArray<Parcelable>()

    // Negative view types are headers, lists and placeholders; updates use their own constants
    override fun getItemViewType(position: Int): Int {
        // Anything unmatched gets 0, which onCreateViewHolder has no branch for, so it is shown
        // with an ErrorViewHolder, as are -3 and -5.
        return when (val item = getItem(position)) {
            is UpdateHeaderType -> -1
            is List<*> -> {
                // The last element alone decides the type, so a list ending in a ListShortcut
                // gives -2 whatever its earlier elements are, and an empty list makes last() throw
                // NoSuchElementException.
                val last = item.last()
                when (last) {
                    is ListShortcut -> -2
                    else -> -3
                }
            }
            is String -> {
                // Only the exact string "updates_empty" gets the empty-updates placeholder; every
                // other string becomes -5 and falls to the else branch of onCreateViewHolder.
                when (item) {
                    "updates_empty" -> -4
                    else -> -5
                }
            }

            is ListUpdate.Featured -> -290659282
            is ListUpdate.General -> -80148248
            is ListUpdate.ParticipantStarted -> -1451494539
            is ListUpdate.ParticipantFinished -> 257846270
            is ListUpdate.Sponsors -> -1836117863
            is ListUpdate.Partners -> 1189002411
            is ListUpdate.Selfie -> -906020504

            else -> 0
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UpdateHeaderViewHolder -> holder.bind(getItem(position) as UpdateHeaderType)
            is HorizontalListViewHolder -> {
                // The saved state is applied after bind, to the layout manager of the holder now
                // showing this position, so the row returns to its stored scroll offset when one
                // exists.
                holder.bind(getItem(position) as List<ListShortcut>)
                savedStates[position]?.let {
                    holder.layoutManager.onRestoreInstanceState(it)
                }
            }
            is SponsorListViewHolder -> {
                val entry = getItem(position)
                // Both Sponsors and Partners rows use this holder; any other element bound here
                // gets an empty list.
                val sponsorList = when (entry) {
                    is ListUpdate.Sponsors -> entry.sponsors
                    is ListUpdate.Partners -> entry.partners
                    else -> emptyList()
                }
                holder.bind(sponsorList)
                savedStates[position]?.let {
                    holder.getLayoutManager().onRestoreInstanceState(it)
                }
            }
            is FeaturedViewHolder -> holder.bind(getItem(position) as ListUpdate.Featured)
            is ParticipantStartedViewHolder -> holder.bind(getItem(position) as ListUpdate.ParticipantStarted)
            is ParticipantFinishedViewHolder -> holder.bind(getItem(position) as ListUpdate.ParticipantFinished)
            is GeneralUpdateViewHolder -> holder.bind(getItem(position) as ListUpdate.General)
            is SelfieUpdateViewHolder -> holder.bind(getItem(position) as ListUpdate.Selfie)
            // Binding the footer notifies the footer callback
            is ErrorViewHolder -> onFooterClick?.invoke()
        }
    }

    /**
     * Each case must equal a value returned by getItemViewType; Sponsors and Partners share one
     * holder class and differ only in the boolean passed to create.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            -1 -> UpdateHeaderViewHolder.create(parent) {
                // The holder reports a position, and getItem resolves it against the current list
                // at click time, so the callback gets whatever element sits there when clicked.
                onItemClick.invoke(getItem(it))
            }
            -2 -> HorizontalListViewHolder.create(parent) { shortcut ->
                onItemClick.invoke(shortcut)
            }
            -4 -> EmptyUpdatesViewHolder.create(parent, { onRetryClick?.invoke() })
            -290659282 -> FeaturedViewHolder.Factory.create(parent, {
                (onItemClick.invoke(getItem(it)))
            })
            -1451494539 -> ParticipantStartedViewHolder.create(parent, { pos ->
                onItemClick.invoke(getItem(pos))
            }, { pos ->
                onParticipantClick.invoke(getItem(pos) as ListUpdate.ParticipantStarted)
            })
            257846270 -> ParticipantFinishedViewHolder.create(parent, {
                onItemClick(getItem(it))
            })
            -80148248 -> GeneralUpdateViewHolder.create(parent, {
                onItemClick.invoke(getItem(it))
            })
            -1836117863 -> SponsorListViewHolder.create(parent, true) {
                // The lambda's argument is passed on as-is rather than looked up with getItem, so
                // onItemClick gets the object the sponsor row hands back.
                onItemClick.invoke(it)
            }
            1189002411 -> SponsorListViewHolder.create(parent, false) {
                onItemClick.invoke(it)
            }
            -906020504 -> SelfieUpdateViewHolder.create(parent, {
                onItemClick(getItem(it))
            })
            else -> ErrorViewHolder.create(parent)
        }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Branches are exclusive: a holder that is both a ScrollStateHolder and Recyclable only
        // has its state saved, and recycle() is not called. The state is stored under the key from
        // h(), while onBindViewHolder reads savedStates by adapter position.
        when (holder) {
            is ScrollStateHolder -> savedStates.put(holder.h(), holder.layoutManager.onSaveInstanceState())
            is Recyclable -> holder.recycle()
        }
    }

    companion object {
        @Deprecated("")

        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                // Two strings are never the same item, so a placeholder string is removed and
                // reinserted on each update instead of changed in place; other pairs count as the
                // same item when their classes match, e.g. any two ListUpdate.General entries,
                // leaving areContentsTheSame to decide on a rebind.
                oldItem is String && newItem is String -> false
                else -> oldItem::class == newItem::class
            }
            // equals decides whether a matched row is rebound, so it rests on each element type's
            // own equals; lists compare element by element.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}

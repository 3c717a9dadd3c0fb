/*
 * Shows a result's splits in a RecyclerView whose list mixes three item kinds, each mapped to a
 * view type and then to a holder. submitSplits flattens per-sport splits into that mixed list,
 * while updateItems submits plain splits or nothing. Diffing treats two splits as the same item
 * when their names match and any other two items as the same when they share a class; contents are
 * then compared with equals. Any item of another kind makes getItemViewType throw.
 */
package app.splits

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.splitComponentsRounded
import events.tracx.cyclehartstichting.R
import java.time.Duration
import kotlin.math.roundToInt
import listitems.HeaderItem
import nu.veldezo.event_core.data.model.Score
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.SportTransitionHeader
import settings.UnitSettings

class SplitsAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Splits with the same name in different sports match as one item, and all transition
            // headers match each other, leaving equals to decide whether the row is rebound.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is Split && newItem is Split) oldItem.name == newItem.name
                else oldItem::class == newItem::class

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem == newItem
        }
    }

    // View types: 0 = header, 1 = split, 2 = transition.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderItem -> 0
        is Split -> 1
        is SportTransitionHeader -> 2
        else -> throw IllegalStateException("No view type implemented.")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Header rows have no branch, so nothing is bound to them beyond their layout.
        when (holder) {
            is SplitHolder -> {
                item as Split

                with(holder.binding) {
                    name.text = item.name

                    pace.text =
                        when {
                            // A zero or negative pace shows "-".
                            item.pace <= 0L -> "-"
                            else -> {
                                // The pace is scaled to the chosen distance unit and truncated to
                                // whole milliseconds, e.g. 300000 ms with a factor of 1.609 gives
                                // 482700 ms before rounded formatting.
                                UnitSettings.unitDistance()
                                    .paceFactor
                                    .let { (item.pace * it).toLong() }
                                    .let { Duration.ofMillis(it) }
                                    .splitComponentsRounded(true)
                            }
                        }

                    // A zero duration shows "-" instead of a formatted time.
                    splitDuration.text =
                        if (!item.duration.isZero) item.duration.splitComponentsRounded()
                        else "-"

                    // The progress is rounded to the nearest whole number, with halves going up,
                    // so 42.5 becomes 43.
                    progressBar.progress = item.progress.roundToInt()
                }
            }

            is TransitionHolder -> {
                item as SportTransitionHeader

                with(holder.binding) {
                    icon.setImageResource(item.sport.iconRes)

                    // A null transition time hides both the line and the time, and the text is
                    // only set when a time exists, so a recycled row keeps its old text but
                    // hidden.
                    line.isVisible = item.transitionTime != null
                    time.isVisible = item.transitionTime != null

                    if (item.transitionTime != null) {
                        time.text = holder.itemView.context.getString(
                            R.string.multisport_splits_transition,
                            item.transitionTime.splitComponentsRounded(false)
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> HeaderHolder.create(parent)
            1 -> SplitHolder.create(parent)
            2 -> TransitionHolder.create(parent)
            else -> throw IllegalStateException("No viewholder implemented for this view type.")
        }

    /**
     * The splits of a single-sport result; [noSplits] (the participant passed no split) shows an
     * empty list. The [score] is the result the splits add up to; it is shown above the list.
     */
    fun updateItems(splits: List<Split>, @Suppress("UNUSED_PARAMETER") score: Score, noSplits: Boolean) {
        // When noSplits is true the list is emptied whatever splits holds; score is not used.
        submitList(if (noSplits) emptyList() else splits)
    }

    /**
     * A single [SportSplits] lists only its splits; several get a transition header and a
     * column header before the splits of each sport.
     */
    fun submitSplits(sportSplits: List<SportSplits>, commitCallback: Runnable?) {
        val transformedSplits = buildList<Any> {
            // Exactly one sport yields its splits without headers; an empty list takes the other
            // branch and produces an empty list.
            when (sportSplits.size == 1) {
                true -> {
                    sportSplits.firstOrNull()
                        ?.splits.orEmpty()
                        .let { addAll(it) }
                }

                false -> {
                    // Each sport contributes, in order, its transition header, a column header and
                    // then its splits.
                    sportSplits.forEach { split ->
                        add(
                            SportTransitionHeader(split.sport, split.transitionTime)
                        )

                        // Add for the header.
                        add(HeaderItem)
                        addAll(split.splits)
                    }
                }
            }
        }

        // The callback, when given, runs once the list has been committed to the adapter.
        submitList(transformedSplits, commitCallback)
    }
}

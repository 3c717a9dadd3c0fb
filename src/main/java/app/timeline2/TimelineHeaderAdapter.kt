/*
 * Feeds a RecyclerView the timeline header rows, one row per TimelineHeaderComponent, and uses
 * ListAdapter's diffing. Each component subtype maps to a view type constant, which
 * onCreateViewHolder turns into a counter, statistics or button holder, with an error holder for
 * any other value. onBindViewHolder fills the holder. A counter starts a ticking coroutine whose
 * Job is stored on the holder and in the jobs list. A statistics row rebuilds its child views and
 * the Flow's references, and a button takes its colors, icon and spacing from the item and its
 * position. These jobs are cancelled on rebind, on recycle and on detach.
 */
package app.timeline2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.dpToPx
import app.ui.error.ErrorViewHolder
import app.ui.post.ViewPostAction
import app.util.formatDateTime
import events.tracx.cyclehartstichting.R
import java.time.format.FormatStyle
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.HeaderButtonColor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import app.timeline2.holders.ButtonHeaderViewHolder
import app.timeline2.holders.CounterHeaderViewHolder
import app.timeline2.holders.CounterTickCoroutine
import app.timeline2.holders.StatisticsHeaderViewHolder
import ui.layout.ItemHeaderButtonBinding
import ui.layout.ItemHeaderCounterBinding
import ui.layout.ItemHeaderStatisticsBinding
import ui.layout.ItemStatisticsBinding
import kotlinx.coroutines.Job

@Suppress("ClassName")
class TimelineHeaderAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onButtonClick: (TimelineHeaderComponent) -> Unit
) :
    ListAdapter<TimelineHeaderComponent, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TimelineHeaderComponent>() {
            // Each component type appears at most once in the header
            override fun areItemsTheSame(
                oldItem: TimelineHeaderComponent,
                newItem: TimelineHeaderComponent,
            ): Boolean {
                // Identity is the subclass alone, so a new Counter replacing an old Counter counts
                // as the same row and is rebound in place rather than removed and inserted.
                return oldItem::class == newItem::class
            }

            override fun areContentsTheSame(
                oldItem: TimelineHeaderComponent,
                newItem: TimelineHeaderComponent,
            ): Boolean {
                // Relies on the components' equals; a row is rebound only when this returns false.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so the compiler requires these three checks to cover every
        // subtype; each constant must match a branch in onCreateViewHolder.
        return when (getItem(position)) {
            is TimelineHeaderComponent.Counter -> 957830652
            is TimelineHeaderComponent.Statistics -> -94588637
            is TimelineHeaderComponent.Button -> -1377687758
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            957830652 -> {
                val viewHolder = CounterHeaderViewHolder(
                    ItemHeaderCounterBinding.inflate(inflater, parent, false),
                    lifecycleScope
                )

                viewHolder
            }

            -94588637 -> {
                val viewHolder = StatisticsHeaderViewHolder(
                    ItemHeaderStatisticsBinding.inflate(inflater, parent, false)
                )
                viewHolder
            }

            -1377687758 -> {
                val viewHolder = ButtonHeaderViewHolder(
                    ItemHeaderButtonBinding.inflate(inflater, parent, false)
                ) {
                    // The click callback receives a position and resolves it against the current
                    // list when the tap happens, not when the holder is created.
                    onButtonClick(getItem(it))
                }
                viewHolder
            }

            else -> ErrorViewHolder.factory.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // isTop and isBottom are read only by the button branch to decide its spacers; they are
        // computed at bind time from the list as it is then.
        val isTop = position == 0
        val isBottom = position == currentList.lastIndex

        when (holder) {
            is CounterHeaderViewHolder -> {
                item as TimelineHeaderComponent.Counter

                // A recycled or rebound holder may still have a tick running for its previous
                // item; cancelling it first keeps two coroutines from writing to the same views.
                holder.job?.cancel()

                holder.binding.apply {
                    this.title.setText(item.a)

                    this.eventDate.setText(item.b.formatDateTime(FormatStyle.MEDIUM))

                    // launchWhenStarted runs the tick only while the lifecycle is at least STARTED
                    // and suspends it otherwise; the Job is kept on the holder for rebind and
                    // recycle, and in jobs for detach.
                    val job = holder.launcher.launchWhenStarted(
                        CounterTickCoroutine(
                            dateTime = item.b,
                            holder = holder
                        )
                    )
                    jobs.add(job)
                    holder.job = job
                }
            }

            is ButtonHeaderViewHolder -> {
                val item = item as TimelineHeaderComponent.Button
                val binding = holder.binding

                // The top spacer appears only for a non-transparent button that is not the first
                // row: a colored button at position 2 gets it, the same button at position 0 does
                // not.
                binding.spaceTop.isVisible =
                    item.d != HeaderButtonColor.TRANSPARENT && !isTop

                (binding.button as EventButton).setText(item.e)

                (binding.button as EventButton).setTextColor(
                    HeaderButtonColor.getButtonBackgroundColor(
                        binding.root.context,
                        item.c
                    )
                )
                (holder.binding.button as EventButton).setIcon(item.a?.imageRes)
                (holder.binding.button as EventButton).setIconTint(
                    HeaderButtonColor.getButtonBackgroundColor(
                        binding.root.context,
                        item.b
                    )
                )

                // A transparent button loses its background entirely; any other value gets the
                // round drawable tinted with the color for item.d.
                if (item.d == HeaderButtonColor.TRANSPARENT)
                    (holder.binding.button as EventButton).background = null
                else (holder.binding.button as EventButton).apply {
                    setBackgroundResource(R.drawable.item_button_round)
                    backgroundTintList = ColorStateList.valueOf(
                        HeaderButtonColor.getButtonTextColor(
                            item.d
                        )
                    )
                }

                // The bottom spacer mirrors the top one and appears only on the last row, and only
                // when the button is not transparent.
                binding.spaceBottom.isVisible =
                    item.d != HeaderButtonColor.TRANSPARENT && isBottom
            }

            is StatisticsHeaderViewHolder -> {
                item as TimelineHeaderComponent.Statistics

                val binding = holder.binding

                binding.title.isVisible = item.a != null
                binding.title.setText(item.a)


                val statisticsItems = item.b
                val context = binding.root.context

                // The Flow's referencedIds are the views added by the previous bind, so removing
                // them first stops a recycled holder from piling up children.
                val oldViews = binding.valueFlow.referencedIds

                oldViews.forEach { viewId ->
                    val viewToRemove = binding.valueContainer.findViewById<View>(viewId)
                    binding.valueContainer.removeView(viewToRemove)
                }

                val newViews = mutableListOf<Int>()
                statisticsItems.forEachIndexed { index, statistics ->
                    val newIndex = index + 1

                    val inflater = LayoutInflater.from(context)
                    val itemBinding =
                        ItemStatisticsBinding.inflate(inflater, binding.valueContainer, false)
                    val view = itemBinding.root

                    val subtitle = itemBinding.subtitle
                    val value = itemBinding.value

                    value.text = statistics.a.toString()
                    subtitle.text = statistics.b

                    // Each view needs a unique id so the Flow can reference it and the
                    // ConstraintSet can target it.
                    view.id = View.generateViewId()

                    newViews.add(view.id)

                    binding.valueContainer.addView(view)

                    // Vertical divider between items that share a row of three
                    if (newIndex.mod(3) != 0 && index != statisticsItems.lastIndex) {
                        val newView = View(context)
                        newView.id = View.generateViewId()

                        // The container's params are copied and then width is set to 1dp and
                        // height to 0, which lets the top and bottom constraints below stretch the
                        // divider to the container's full height.
                        val lp =
                            ConstraintLayout.LayoutParams(binding.valueContainer.layoutParams)
                        lp.width = 1.dpToPx()
                        lp.height = 0

                        newView.layoutParams = lp
                        newView.setBackgroundResource(R.drawable.divider_vertical)

                        // Added first, as the constraint set applies only to the container's
                        // children.
                        newViews.add(newView.id)
                        binding.valueContainer.addView(newView)
                        binding.valueContainer.let {
                            // clone captures the current constraints of every child, so applyTo
                            // writes back the existing layout plus the two new connections for
                            // this divider.
                            val set = ConstraintSet()
                            set.clone(it)
                            set.connect(
                                newView.id,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP
                            )
                            set.connect(
                                newView.id,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM
                            )
                            set.applyTo(it)
                        }
                    }
                }

                // The ids follow insertion order, item, divider, item, and so on, and the Flow
                // lays the views out in that order.
                binding.valueFlow.referencedIds = newViews.toIntArray()

                // The posted action runs on the view's message queue after the current bind and
                // layout work has been queued.
                binding.valueFlow.post(ViewPostAction(holder))
            }
        }
    }

    /**
     * This list collects every counter Job started by this adapter so they can all be cancelled
     * when it leaves the RecyclerView.
     */
    private var jobs = mutableListOf<Job>()
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops every tick launched by this adapter, whether or not its holder is still bound.
        jobs.forEach { job -> job.cancel() }
        jobs.clear()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only counter holders own a coroutine, so only they need cancelling when they go back to
        // the pool.
        if (holder is CounterHeaderViewHolder) holder.job?.cancel()
    }
}

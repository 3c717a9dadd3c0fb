/*
 * Shows a list of races, each with a start or finish icon, its name and a status line; every
 * holder gets an OnRaceClickListener built over this adapter. A race that has not started gets a
 * coroutine on the holder's scope that rewrites the countdown text once a second until it starts
 * or the job is cancelled. These jobs are collected in pendingJobs and all cancelled when the
 * adapter leaves its RecyclerView. The holder's clear() is called on bind, on recycle and on
 * window detach.
 */
package app.program

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import kotlin.time.Duration.Companion.seconds

class ProgramRaceAdapter(
    val coroutineScope: LifecycleCoroutineScope,
    val onRaceClick: (Race) -> Unit
) : ListAdapter<Race, ProgramRaceViewHolder>(RaceDiffCallback()) {

    /**
     * Grows by one job for each bind of a BEFORE race and is emptied only in
     * onDetachedFromRecyclerView.
     */
    val pendingJobs = mutableListOf<Job>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramRaceViewHolder {
        return ProgramRaceViewHolder.create(
            parent = parent,
            coroutineScope = coroutineScope,
            onRaceClick = OnRaceClickListener(this),
        )
    }

    override fun onBindViewHolder(holder: ProgramRaceViewHolder, position: Int) {
        val race = getItem(position)
        // Hides the divider under the final row only; in a 3-race list, position 2 gets no
        // divider.
        val isLast = position == currentList.lastIndex

        holder.clear()

        holder.binding.apply {
            icon.setImageResource(
                when (race.state) {
                    // Upcoming and running races both show the start icon; only finished ones show
                    // the finish icon.
                    RaceState.BEFORE, RaceState.DURING -> Icon.START
                    RaceState.AFTER -> Icon.FINISH
                }.imageRes
            )
            name.setText(race.name)
            divider.isGone = isLast
        }

        val context = holder.binding.root.context

        when (race.state) {
            RaceState.BEFORE -> {
                // Only the first character of each unit string is used as its label.
                val days = context.getString(R.string.timeline_counter_unit_days).first()
                val hours = context.getString(R.string.timeline_counter_unit_hours).first()
                val minutes = context.getString(R.string.timeline_counter_unit_minutes).first()
                val seconds = context.getString(R.string.timeline_counter_unit_seconds).first()

                holder.countdownJob = holder.scope.launch {
                    // The loop stops once race.isBefore turns false or the job is cancelled; the
                    // status text is switched to the running status only by a later bind.
                    while (isActive && race.isBefore) {
                        holder.binding.status.text = TimelineTabCountdownFormatter.createCountdownText(
                            days = race.startTime.daysFromNow(),
                            hours = race.startTime.hoursFromNow(),
                            minutes = race.startTime.minutesFromNow(),
                            seconds = race.startTime.secondsFromNow(),
                            dayLabel = days,
                            hourLabel = hours,
                            minuteLabel = minutes,
                            secondLabel = seconds
                        )

                        // delay suspends cancellably, so cancelling the job ends the loop without
                        // waiting out the second.
                        delay(1.seconds)
                    }
                }

                // Non-null here because the job was assigned just above.
                pendingJobs.add(holder.countdownJob!!)
            }

            RaceState.DURING -> {
                holder.binding.status.text = context.getString(R.string.program_race_status_during)
            }

            RaceState.AFTER -> {
                holder.binding.status.text = context.getString(R.string.program_race_status_after)
            }
        }
    }

    override fun onViewRecycled(holder: ProgramRaceViewHolder) {
        holder.clear()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every countdown started since the list was last emptied, including ones whose
        // rows are off screen.
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
    }

    override fun onViewDetachedFromWindow(holder: ProgramRaceViewHolder) {
        holder.clear()
    }

    class RaceDiffCallback : DiffUtil.ItemCallback<Race>() {

        /**
         * A matching id keeps the row in place, and any difference by Race's equals then triggers
         * a rebind of that row.
         */
        override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
    }
}

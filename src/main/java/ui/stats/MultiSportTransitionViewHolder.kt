/*
 * Fills a transition row between two sports. A known duration is shown at once. Otherwise, while
 * the race is DURING and the transition has a start, a coroutine in the lifecycle owner's scope
 * recomputes the time each second until the next bind or until that scope ends.
 */
package ui.stats

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.util.formatComponents
import app.util.getServerTime
import events.tracx.cyclehartstichting.R
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MultiSportStatsTransition
import nu.veldezo.event_core.data.model.RaceState
import v2.ItemMultisportStatsTransitionBinding

/**
 * The transition between two sports of a multi-sport result, with the time it took; while the
 * participant is in the transition the time counts up, in [job].
 */
class MultiSportTransitionViewHolder(
    val binding: ItemMultisportStatsTransitionBinding,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null

    fun bind(item: MultiSportStatsTransition, state: RaceState) {
        val context = binding.root.context
        // Stops a count left over from the item this recycled holder showed before.
        job?.cancel()
        val start = item.startTime
        val duration = item.duration
        // Branch order matters: a set duration wins even when a start is also present.
        when {
            duration != null -> binding.time.text =
                context.getString(R.string.multisport_splits_transition, duration.formatComponents())
            start != null && state == RaceState.DURING -> job = lifecycleOwner.lifecycleScope.launch {
                while (true) {
                    // Both branches wrap the time in the same transition string resource, so
                    // finished and live rows read alike.
                    binding.time.text = context.getString(
                        R.string.multisport_splits_transition,
                        Duration.between(start, getServerTime()).formatComponents()
                    )
                    delay(1000L)
                }
            }
            else -> binding.time.text = "-"
        }
    }
}

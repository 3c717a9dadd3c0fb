/*
 * Fills one multi-sport stats row. The counting coroutine runs in the lifecycle owner's scope, so
 * it stops when that scope ends; otherwise only the next bind on this holder cancels it.
 */
package ui.stats

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.util.formatComponents
import app.util.getServerTime
import extensions.toDistanceString
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.RaceState
import ui.layout.ItemMultisportStatsBinding

/**
 * One sport of a multi-sport result: its icon, name, distance and the time it took; while that
 * sport is under way the time counts up, in [job].
 */
class ImageOverlayViewHolder(
    val binding: ItemMultisportStatsBinding,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null

    fun bind(item: MultiSportStatsItem, state: RaceState) {
        val context = binding.root.context
        binding.icon.setImageResource(item.sport.iconRes)
        binding.name.setText(item.sport.nameRes)
        binding.distance.text = item.distance.toDistanceString(context, stripUnit = false)
        // A distance of 0.0 or less hides the field.
        binding.distance.isVisible = item.distance > 0.0

        // Cancel first: a recycled holder would otherwise keep writing a previous sport's time
        // into this row.
        job?.cancel()
        val start = item.startTime
        if (start == null) {
            binding.time.text = "-"
        } else if (item.endTime != null) {
            // The fallback to start only satisfies the nullable type; it would give a zero
            // duration.
            binding.time.text = Duration.between(start, item.endTime ?: start).formatComponents()
        } else if (state != RaceState.DURING) {
            // The sport has started but not ended while the race is not DURING, so there is no
            // live count, just a dash.
            binding.time.text = "-"
        } else {
            // The sport is under way: the time counts up each second
            job = lifecycleOwner.lifecycleScope.launch {
                while (true) {
                    // Server time keeps the count on the race clock; for example, start 10:00:00
                    // and server time 10:05:30 give a duration of 5 min 30 s.
                    binding.time.text = Duration.between(start, getServerTime()).formatComponents()
                    delay(1000L)
                }
            }
        }
    }
}

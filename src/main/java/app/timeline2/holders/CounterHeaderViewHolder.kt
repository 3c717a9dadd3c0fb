/*
 * Holds a countdown row's views together with the lifecycle scope and the job that drive its
 * ticking.
 */
package app.timeline2.holders

import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.Job
import ui.layout.ItemHeaderCounterBinding

/**
 * The countdown to the start of the event. [launcher] runs the tick of the bound countdown while
 * the screen is started; [job] is that tick.
 */
class CounterHeaderViewHolder(
    val binding: ItemHeaderCounterBinding,
    val launcher: LifecycleCoroutineScope,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Cancelling this job stops the writes to counter. A holder rebound to another countdown keeps
     * being written by the old tick until it is cancelled.
     */
    var job: Job? = null

    /** The remaining time, written by each tick. */
    val counter: TextView = binding.root.findViewById(R.id.counter)
}

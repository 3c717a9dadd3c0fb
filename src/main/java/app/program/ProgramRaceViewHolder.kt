/*
 * Holds one programme row: its binding, the lifecycle scope the countdown runs in and a slot for
 * that countdown's job. The click listener is wired once, and clear must run before the row shows
 * another race, so that the old countdown stops writing into it.
 */
package app.program

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setItemClickListener
import kotlinx.coroutines.Job
import ui.layout.ItemProgramRaceBinding

/**
 * One race of the programme. [scope] runs the countdown of a race that has not started;
 * [countdownJob] is that countdown. A tap calls back with the row's position.
 */
class ProgramRaceViewHolder private constructor(
    val binding: ItemProgramRaceBinding,
    val scope: LifecycleCoroutineScope,
    onRaceClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var countdownJob: Job? = null

    init {
        setItemClickListener(onRaceClick)
    }

    /** Stops the countdown and empties the status of the previous race. */
    fun clear() {
        countdownJob?.cancel()
        countdownJob = null
        // The status is emptied so that the previous race's countdown text does not stay visible
        // until the new one binds.
        binding.status.text = null
    }

    companion object {
        /**
         * The layout is inflated against the parent for its layout params but not attached,
         * because RecyclerView adds the view itself.
         */
        fun create(
            parent: ViewGroup,
            coroutineScope: LifecycleCoroutineScope,
            onRaceClick: (position: Int) -> Unit,
        ) = ProgramRaceViewHolder(
            ItemProgramRaceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            coroutineScope,
            onRaceClick,
        )
    }
}

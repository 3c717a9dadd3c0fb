/*
 * Shows one ranking row in a RecyclerView. create inflates item_ranking_result and wires the row
 * click and the follow callback, and bind fills the row for one participant. The score cell gets
 * the formatted score, except while the race state is DURING and the participant has no score:
 * then a coroutine in the given lifecycle scope rewrites the elapsed time every second. Each bind
 * cancels the holder's previous job before anything else. Every job it starts is also appended to
 * the caller's liveJobs list.
 */
package rankings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.extensions.setItemClickListener
import app.util.formatComponents
import app.util.getServerTime
import events.tracx.cyclehartstichting.R
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.util.DataFormatter

/**
 * One result of a ranking: the place, the participant and their score; while the race runs and
 * the participant has no score yet, their time so far counts up, in [job].
 */
class ParticipantResultViewHolder private constructor(
    val binding: Binding,
    private val coroutineScope: LifecycleCoroutineScope?,
    onParticipantSelected: (Int) -> Unit,
    private val onFollow: ((Participant) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by bind: the ticker from the last bind, or null. A reused holder cancels it on the
     * next bind, otherwise the old loop would keep writing an earlier participant's time into this
     * row.
     */
    var job: Job? = null

    init {
        setItemClickListener(onParticipantSelected)
    }

    /** The views of R.layout.item_ranking_result. */
    class Binding(val root: View) {
        val position: TextView = root.findViewById(R.id.position)
        val name: TextView = root.findViewById(R.id.name)
        val startNumber: TextView = root.findViewById(R.id.startNumber)
        val score: TextView = root.findViewById(R.id.score)
        val followButton: EventProfileStateButton = root.findViewById(R.id.followButton)
        val divider: View = root.findViewById(R.id.divider)
    }

    fun bind(
        participant: Participant,
        selectedParticipantId: Long,
        raceState: RaceState?,
        showDivider: Boolean,
        liveJobs: MutableList<Job>,
    ) {
        val context = binding.root.context
        // The result's rank wins over the overall position, with "-" when both are null; for
        // example, no result and overall 3 shows "3".
        binding.position.text = (participant.result?.rank ?: participant.position.overall)?.toString() ?: "-"
        binding.name.text = participant.displayName()
        // Unselected names copy the start number's current colour, so a reused row never keeps the
        // primary colour from an earlier selected participant.
        binding.name.setTextColor(
            if (participant.id == selectedParticipantId) ActiveEventManager.primaryColor
            else binding.startNumber.currentTextColor
        )
        binding.startNumber.text = participant.bib.orEmpty()
        binding.followButton.setProfileState(participant)
        // Replaced on every bind so the click captures this participant; with a null onFollow the
        // tap does nothing.
        binding.followButton.setOnClickListener { onFollow?.invoke(participant) }
        binding.divider.isVisible = showDivider

        // Cancelled before the branch, so even a row that now shows a fixed score stops ticking.
        job?.cancel()
        val score = participant.result?.score
        // The ticker runs only when the score is null and the state is exactly DURING; a null
        // raceState takes the formatted branch.
        if (score != null || raceState != RaceState.DURING) {
            binding.score.text = DataFormatter.formatScoreText(context, score, true, isLive = false)
        } else {
            // Still racing: the time since the start counts up
            job = coroutineScope?.launch {
                // Ends only by cancellation or when the lifecycle scope ends. With a null scope
                // nothing launches, job stays null and nothing is added to liveJobs.
                while (true) {
                    binding.score.text = Duration.between(participant.startTime, getServerTime()).formatComponents()
                    delay(1000L)
                }
            }?.also { liveJobs += it }
        }
    }

    companion object {
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
         */
        fun create(
            parent: ViewGroup,
            coroutineScope: LifecycleCoroutineScope?,
            onParticipantSelected: (Int) -> Unit,
            onFollow: ((Participant) -> Unit)?,
        ): ParticipantResultViewHolder = ParticipantResultViewHolder(
            Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_result, parent, false)),
            coroutineScope,
            onParticipantSelected,
            onFollow
        )
    }
}

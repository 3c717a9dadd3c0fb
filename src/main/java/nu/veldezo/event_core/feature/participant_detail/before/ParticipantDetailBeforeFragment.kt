/*
 * Shows the participant's start time, a data disclaimer for the race's start type, and a countdown
 * to the start. It reads the participant from the detail view model it shares with the parent
 * fragment. Every emission rewrites the texts and restarts the countdown. The countdown runs in
 * the view's lifecycleScope, so it stops when the view is destroyed.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.participant.countdown.RemainingTimeUpdater
import app.ui.dispatch.viewBinding
import app.util.formatTime
import app.util.getServerTime
import app.util.splitComponents
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import ui.layout.ParticipantDetailBeforeBinding

/**
 * The participant detail before the participant starts: a countdown to the start.
 */
@AndroidEntryPoint(Fragment::class)
class ParticipantDetailBeforeFragment : Hilt_ParticipantDetailBeforeFragment(R.layout.participant_detail_before) {

    val binding by viewBinding(ParticipantDetailBeforeBinding::bind)

    /** Shared with the detail sheet, so both read the same participant. */
    val viewModel by viewModels<ParticipantDetailViewModel>(ownerProducer = { requireParentFragment() })

    private var countdown: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.startTimeText.text = getString(
                R.string.participant_detail_statistics_start_time,
                participant.startTime.formatTime()
            )
            // A participant without a race gets the gun-time disclaimer.
            binding.disclaimerText.setText(
                when (participant.race?.startType ?: RaceStartType.GUNTIME) {
                    RaceStartType.GUNTIME -> R.string.participant_detail_data_disclaimer_guntime
                    RaceStartType.CHIPTIME -> R.string.participant_detail_data_disclaimer_chiptime
                }
            )
            startCountdown(participant)
        }
    }

    /** Counts down to the participant's start, every second, until it is reached. */
    private fun startCountdown(participant: Participant) {
        // The previous countdown is cancelled first, so only one loop updates the views.
        countdown?.cancel()
        countdown = viewLifecycleOwner.lifecycleScope.launch {
            do {
                // Measured against server time; a start that has already passed clamps to zero.
                val remaining = Duration.between(getServerTime(), participant.startTime)
                    .takeIf { !it.isNegative } ?: Duration.ZERO
                // Each tick builds a new updater, which receives the remaining time split into
                // days, hours, minutes, seconds and millis.
                val updater = RemainingTimeUpdater(this@ParticipantDetailBeforeFragment, remaining)
                remaining.splitComponents { days, hours, minutes, seconds, millis ->
                    updater(days, hours, minutes, seconds, millis)
                }
                // The loop shows zero once and then ends; for example, a start 3 s away shows 3,
                // 2, 1 and 0 about a second apart.
                delay(1000L)
            } while (!remaining.isZero)
        }
    }
}

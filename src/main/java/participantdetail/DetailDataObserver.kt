/*
 * Fills the during-race participant detail screen each time a Participant value arrives. It binds
 * the live-tracking, share and rankings buttons to their required features and click listeners. It
 * writes the formatted start time and picks the data disclaimer from the race's start type. Every
 * update ends by subscribing a DuringDataObserver to the view model's duringLiveData under the
 * fragment's view lifecycle owner, so that stream is only observed once a participant has been
 * shown.
 */
package participantdetail

import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import app.features.bindFeature as bind
import app.util.formatTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature

class DetailDataObserver(
    private val fragment: ParticipantDetailDuringFragment
): Observer<Participant> {
    override fun onChanged(it: Participant) {
                it?.let { participant ->
                    // Buttons that need live tracking
                    fragment.binding.liveTrackingButton.bind(
                        requires = arrayOf(Feature.LIVE_TRACKING),
                        enableUser = true,
                        listener =  ImageOverlayViewHolder(participant, fragment)
                    )

                    // Share is gated on the same LIVE_TRACKING feature as the tracking button,
                    // with a listener built from the participant.
                    fragment.binding.shareButton.bind(
                        requires = arrayOf(Feature.LIVE_TRACKING),
                        enableUser = true,
                        listener = OverlayClickListener(participant)
                    )

                    fragment.binding.startTimeText.text = fragment
                        .getString(R.string.participant_detail_statistics_start_time,
                            participant.startTime.formatTime())

                    fragment.binding.rankingsButton.bind(
                        requires = arrayOf(Feature.RANKINGS),
                        enableUser = true,
                        listener = RankingClickListener(fragment, participant)
                    )

                    // A participant with no race, or a race with no startType, falls back to the
                    // gun-time disclaimer. The when has no else branch, so any new RaceStartType
                    // value needs its own case here.
                    fragment.binding.disclaimerText.setText(
                        when (participant.race?.startType ?: RaceStartType.GUNTIME) {
                            RaceStartType.GUNTIME -> R.string.participant_detail_data_disclaimer_guntime
                            RaceStartType.CHIPTIME -> R.string.participant_detail_data_disclaimer_chiptime
                        }
                    )

                    fragment.viewModel
                        .duringLiveData()
                        .observe(
                            fragment.viewLifecycleOwner,
                            DuringDataObserver(fragment)
                        )
                }
    }
}

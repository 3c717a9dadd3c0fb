/*
 * Fills the participant detail screen's name, action button, start time, rankings section and data
 * disclaimer each time the observed value changes. It writes straight into the given fragment's
 * binding.
 */
package app.participant

import androidx.lifecycle.Observer
import app.dialog.ActionClickListener
import app.features.bindFeature as showFeature
import app.util.formatTime
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.global.Feature

class ParticipantObserver<T>(
	private val fragment: ParticipantDetailAfterFragment
) : Observer<T> {

	override fun onChanged(value: T) {
		// Null emissions are ignored, which leaves the last rendered participant on screen.
		if (value == null)
			return

		// This is an unchecked cast: a non-null value of any other type throws ClassCastException.
		val participant = value as Participant
		val fragment = fragment
		fragment.apply {
			binding.participantName.text = participant.displayName()

			binding.actionButton.setOnClickListener(ActionClickListener(fragment, participant, 7))

			// Statistics
			binding.startTime.text = getString(
				R.string.participant_detail_statistics_start_time,
				participant.startTime.formatTime()
			)

			binding.rankings.showFeature(arrayOf(Feature.RANKINGS), true, RankingsFeatureCallback(fragment, participant))

			binding.dataDisclaimer.setText(
				when (participant.race?.startType ?: RaceStartType.GUNTIME) {
					RaceStartType.GUNTIME -> R.string.participant_detail_data_disclaimer_guntime
					RaceStartType.CHIPTIME -> R.string.participant_detail_data_disclaimer_chiptime
				}
			)
		}
	}
}

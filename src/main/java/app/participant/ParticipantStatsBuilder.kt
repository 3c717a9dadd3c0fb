/*
 * When invoked, adds an overall-position stat item and a gender-position stat item to the shared
 * mutable list. The race stats supply the totals shown in each description.
 */
package app.participant

import app.race.display.StatItem
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.shared.data.model.Gender

/**
 * Handle building the participant data
 */
class ParticipantStatsBuilder(
	private val participant: Participant?,
	private val fragment: ParticipantDetailAfterFragment,
	private val statsItems: MutableList<StatItem>
) : () -> Unit {

	override fun invoke() {
		// A null participant adds nothing.
		participant?.let { participant ->

			val stats = participant.race?.stats ?: RaceStats()

			// Missing race stats and missing counts both show as 0. For example, a male
			// participant with no race gets the male description formatted with 0.
			val genderDescription = when (participant.gender) {
				Gender.MALE -> fragment.getString(
					R.string.participant_detail_gender_position_male_description, stats.maleCount ?: 0
				)
				Gender.FEMALE -> fragment.getString(
					R.string.participant_detail_gender_position_female_description,
					stats.femaleCount ?: 0
				)
				// This exits invoke before either item is added, so OTHER gets no overall position
				// either. Unknown genders still get both items, with an empty gender description.
				Gender.OTHER -> return // No stats available for this gender
				else -> ""
			}

			// Positions without a value are shown as "-".
			statsItems.add(
				StatItem(
					participant.position.overall?.toString() ?: "-",
					fragment.getString(R.string.participant_detail_overall_position_description, stats.participantCount ?: 0)
				)
			)
			statsItems.add(
				StatItem(
					participant.position.gender?.toString() ?: "-",
					genderDescription
				)
			)
		}
	}
}

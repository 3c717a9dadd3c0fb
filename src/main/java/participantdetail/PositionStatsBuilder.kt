/*
 * Appends the participant's overall and gender position stat tiles to a caller-owned list when
 * invoked. Ranks come from the participant and field sizes from its race stats. Nothing is added
 * for a null participant or one whose gender is OTHER. Otherwise exactly two items go in, overall
 * first, then gender.
 */
package participantdetail

import app.race.display.StatItem
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.shared.data.model.Gender

class PositionStatsBuilder(
    private val participant: Participant?,
    private val fragment: ParticipantDetailDuringFragment,
    private val items: MutableList<StatItem>
) : () -> Unit{
    override fun invoke() {
        participant?.let {
            // When there is no race or no stats, a default RaceStats is used, and any null count
            // below shows as 0 in the description.
            val stats = it.race?.stats ?: RaceStats()
            // Positions are only listed when the gender is not OTHER
            if (it.gender != Gender.OTHER) {
                val description = when (it.gender) {
                    Gender.MALE -> fragment.getString(
                        R.string.participant_detail_gender_position_male_description,
                        stats.male ?: 0
                    )
                    Gender.FEMALE -> fragment.getString(
                        R.string.participant_detail_gender_position_female_description,
                        stats.female ?: 0
                    )
                    else -> ""
                }
                // A missing rank shows as "-", so a null overall rank with 250 overall entrants
                // gives the tile "-" with the 250 description.
                val overallPosition = it.ranks.overall?.toString() ?: "-"
                val overallDescription = fragment.getString(
                    R.string.participant_detail_overall_position_description, stats.overall ?: 0
                )

                items.add(StatItem(overallPosition, overallDescription))

                val genderPosition = it.ranks.genderPosition?.toString() ?: "-"
                items.add(StatItem(genderPosition, description))
            }
        }
    }
}

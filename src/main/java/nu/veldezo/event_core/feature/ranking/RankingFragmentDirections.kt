/*
 * Builds the navigation from a ranking result to the participant's detail sheet, passing only the
 * participant's id.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.navigation.NavDirections
import app.event.ActionGlobalParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.data.model.Participant

/** The global actions of the ranking screens. */
class RankingFragmentDirections private constructor() {
    companion object {
        /** Opens the detail sheet of the participant of a result. */
        fun actionGlobalParticipantDetail(participantResult: Participant): NavDirections =
            ActionGlobalParticipantDetailBottomSheetFragment(participantResult.id)
    }
}

/*
 * Builds the navigation from ranking search to the participant detail sheet, carrying the
 * participant id, event id and position as Long bundle entries under the action id of the global
 * detail sheet.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/** The actions that leave the search in a ranking. */
class SearchRankingFragmentDirections private constructor() {

    /** Opens a participant's detail sheet; the event and place in the ranking go along. */
    data class ActionSearchRankingToParticipantDetail(
        val participantId: Long,
        val eventId: Long,
        val position: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_participantDetailBottomSheetFragment

        /**
         * A fresh bundle is built on every read from the current field values.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("participantId", participantId)
                putLong("eventId", eventId)
                putLong("position", position)
            }
    }

    companion object {
        fun actionSearchRankingToParticipantDetail(participantId: Long, eventId: Long, position: Long): NavDirections =
            ActionSearchRankingToParticipantDetail(participantId, eventId, position)
    }
}

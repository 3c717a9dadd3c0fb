/*
 * Builds the navigation to the ranking list. The action sends the participants as a long array of
 * their ids, and the companion is the entry point that wraps them.
 */
package nu.veldezo.event_core.feature.result_ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant

/** The actions to the result ranking of a race. */
class ResultRankingFragmentDirections private constructor() {

    /**
     * Opens the ranking list of the race whose results are [results] (the results after the
     * podium, best first); their ids go along under "participantIds".
     */
    data class ActionGlobalEventResultRanking(val results: Array<Participant>?) : NavDirections {
        override val actionId: Int = R.id.action_participantDetailBottomSheetFragment_to_ranking_list

        override val arguments: Bundle
            get() = Bundle().apply {
                // A null [results] stores a null array under the key, and an empty one stores an
                // empty array.
                putLongArray("participantIds", results?.map { it.id }?.toLongArray())
            }

        /**
         * Arrays would otherwise compare by identity, so equality and hash go by contents. Two
         * null arrays are equal and hash to 0.
         */
        override fun equals(other: Any?): Boolean =
            other is ActionGlobalEventResultRanking && results.contentEquals(other.results)

        override fun hashCode(): Int = results.contentHashCode()
    }

    companion object {
        fun actionGlobalEventResultRanking(results: Array<Participant>?): NavDirections =
            ActionGlobalEventResultRanking(results)
    }
}

/*
 * Builds the directions out of the ranking list without taking race or ranking ids from the
 * caller. Each call reads the last viewed ids from AppPreferences at that moment, so the values
 * RankingViewModel stored in showRace and selectRanking are the ones passed on. If nothing has
 * been stored, -1 is passed. The last direction takes its participant id explicitly and leads to
 * the participant detail sheet.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.event.ActionGlobalParticipantDetailBottomSheetFragment
import app.preferences.AppPreferences
import events.tracx.cyclehartstichting.R
import ranking.ActionRankingListToRaceList
import ranking.ActionRankingListToRankingFilterFragment
import ranking.ActionRankingListToSearchRankingFragment

/**
 * The actions that leave the ranking list; they take the race and ranking shown, which the list
 * keeps in the preferences.
 */
class RankingListFragmentDirections private constructor() {
    companion object {
        /**
         * These are getters, not stored values, so every call sees the latest preference; a null
         * preference becomes -1.
         */
        private val raceId: Long
            get() = AppPreferences.lastViewedRankingRaceId ?: -1L

        private val rankingId: Long
            get() = AppPreferences.lastViewedRankingId ?: -1L

        /** Chooses another race. */
        fun actionRankingListFragmentToRankingRaceSelectorFragment(): NavDirections =
            ActionRankingListToRaceList(raceId)

        /** Filters the ranking shown. */
        fun actionRankingListFragmentToRankingFilterBottomSheetFragment(): NavDirections =
            ActionRankingListToRankingFilterFragment(rankingId)

        /** Searches the ranking shown. */
        fun actionRankingListFragmentToSearchFragment(): NavDirections =
            ActionRankingListToSearchRankingFragment(raceId, rankingId)

        /** Explains the ranking markers. */
        fun actionRankingListFragmentToRankingInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment)

        /** Opens the user's own participant. */
        fun actionRankingListFragmentToLinkedParticipantsFragment(participantId: Long): NavDirections =
            ActionGlobalParticipantDetailBottomSheetFragment(participantId)
    }
}

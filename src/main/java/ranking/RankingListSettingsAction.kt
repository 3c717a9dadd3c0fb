package ranking

import androidx.lifecycle.n_2
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingListSettingsAction(
    private val fragment: RankingListFragment
) : () -> Unit {

    /**
     * Opens the settings screen from the ranking list.
     */
    override fun invoke() =
        n_2.a(R.id.action_ranking_list_to_settingsFragment, fragment.navController)

}

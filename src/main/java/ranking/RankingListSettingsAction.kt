/*
 * Invoked as a plain function, it navigates from the ranking list to the settings screen through
 * the fragment's nav controller.
 */
package ranking

import app.coroutines.CoroutineLauncher
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingListSettingsAction(
    private val fragment: RankingListFragment
) : () -> Unit {

    override fun invoke() =
        CoroutineLauncher.navigate(R.id.action_ranking_list_to_settingsFragment, fragment.navController)

}

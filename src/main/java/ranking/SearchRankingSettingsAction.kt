/*
 * Invoked as a plain function, it navigates from the ranking search to the settings screen,
 * reading the controller from the fragment's navController value.
 */
package ranking

import app.coroutines.CoroutineLauncher
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRankingSettingsAction(
    private val fragment: SearchRankingFragment
) : () -> Unit {

    override fun invoke() {
        CoroutineLauncher.navigate(R.id.action_searchRankingFragment_to_settingsFragment, fragment.navController.value)
    }

}

package app.participants

import androidx.navigation.NavController
import app.coroutines.CoroutineLauncher
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

internal class OpenSettingsAction(
    private val fragment: SearchParticipantsFragment,
) : () -> Unit {
    /**
     * navigationHost.value must be a NavController; any other value makes the cast throw.
     */
    override fun invoke() {
        CoroutineLauncher.navigate(
            R.id.action_searchParticipantsFragment_to_settingsFragment, fragment.navigationHost.value as NavController)
    }
}

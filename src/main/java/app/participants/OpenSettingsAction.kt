package app.participants

import androidx.navigation.NavController
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

internal class OpenSettingsAction(
    private val fragment: SearchParticipantsFragment,
) : () -> Unit {
    /**
     * navigationHost.value must be a NavController; any other value makes the cast throw.
     */
    override fun invoke() {
        (fragment.navigationHost.value as NavController).navigateSafe(
            R.id.action_searchParticipantsFragment_to_settingsFragment)
    }
}

package app.participants

import navigation.l_2
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

internal class OpenSettingsAction(
    private val fragment: SearchParticipantsFragment,
) : () -> Unit {
    /**
     * navigationHost.value must be an l_2; any other value makes the cast throw.
     */
    override fun invoke() {
        (fragment.navigationHost.value as l_2).navigateSafe(
            R.id.action_searchParticipantsFragment_to_settingsFragment)
    }
}

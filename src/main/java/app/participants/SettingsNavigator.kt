/*
 * Works as a no-argument function that, when invoked, navigates from the find-participants screen
 * to settings through the fragment's navigation host.
 */
package app.participants

import app.coroutines.CoroutineLauncher
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import events.tracx.cyclehartstichting.R

class SettingsNavigator(private val fragment: FindParticipantsFragment) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.navigate(R.id.action_findParticipantsFragment_to_settingsFragment, fragment.navigationHost)
    }
}

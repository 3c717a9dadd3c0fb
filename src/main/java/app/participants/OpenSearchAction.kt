/*
 * Runs as the finder's action-row callback and navigates from the participant finder to the search
 * screen with the shared navigate helper, through the fragment's navigation host.
 */
package app.participants

import app.coroutines.CoroutineLauncher
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * The action row of the participant finder: opens the search by name.
 */
class OpenSearchAction(private val fragment: FindParticipantsFragment) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.navigate(
            R.id.action_findParticipantsFragment_to_searchParticipantsFragment,
            fragment.navigationHost
        )
    }
}

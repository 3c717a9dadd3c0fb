/*
 * Builds the navigation directions out of the participant finder. The private constructor leaves
 * the companion's openSearch, an action with no arguments, as the only entry.
 */
package nu.veldezo.event_core.feature.participants

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/** The actions that leave the participant finder. */
class FindParticipantsFragmentDirections private constructor() {
    companion object {
        /** Opens the search by name. */
        fun openSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.action_findParticipantsFragment_to_searchParticipantsFragment)
    }
}

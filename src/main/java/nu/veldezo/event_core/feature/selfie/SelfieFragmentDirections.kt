/*
 * Holds the single action of the selfie screen, a plain destination id with no arguments.
 */
package nu.veldezo.event_core.feature.selfie

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

class SelfieFragmentDirections private constructor() {
    companion object {
        /** Back to the event's home screen after an upload. */
        fun actionHome(): NavDirections = ActionOnlyNavDirections(R.id.action_home)
    }
}

/*
 * Navigation action to the follow pin code screen, passing the participant id as a Long under
 * "participantId" in a Bundle built on each read.
 */
package app.event

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionGlobalFollowPinCodeFragment(
    val participantId: Long
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("participantId", participantId)
        }

    override val actionId: Int
        get() = R.id.action_global_followPinCodeFragment
}

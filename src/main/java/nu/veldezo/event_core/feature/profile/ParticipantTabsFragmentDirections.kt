/*
 * Plain navigation actions with no arguments, each naming one action id of the profile
 * destination; callers hand the result to a NavController.
 */
package nu.veldezo.event_core.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/**
 * The actions of the profile tab's destination that the anonymous profile takes: settings, login
 * and account creation.
 */
object ParticipantTabsFragmentDirections {

    fun settingsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_settingsFragment)

    fun loginAction(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_loginActivity)

    fun createAccountAction(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_registerActivity)
}

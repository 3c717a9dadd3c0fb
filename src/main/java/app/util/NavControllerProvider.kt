/*
 * Gets the NavController from the activity's navigation host fragment each time it is invoked, so
 * it can be created before that fragment exists.
 */
package app.util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import events.tracx.cyclehartstichting.R

/**
 * Provides a [NavController] that can be instantiated lazily.
 */
class NavControllerProvider(
    private val activity : FragmentActivity
) : () -> NavController {

    private val navHostId = R.id.event_nav_host

    /**
     * The host fragment must already be in the fragment manager and be a NavHostFragment;
     * otherwise the cast throws.
     */
    override fun invoke(): NavController {
        return activity.supportFragmentManager.findFragmentById(navHostId).let {
            (it as NavHostFragment).navController
        }
    }

}

/*
 * Gives screens one call to navigate, handing this fragment's navigation controller and the
 * directions to the shared launcher.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.coroutines.CoroutineLauncher

/** Follows [directions] from this screen, unless the screen has already left. */
fun Fragment.navigateTo(directions: NavDirections) {
    CoroutineLauncher.navigate(findNavController(), directions)
}

/*
 * Keeps a stack of NavControllers, each paired with the lifecycle owner that attached it, and
 * sends commands to the newest one. A command issued while none is attached is queued and runs, in
 * order, on the next controller to attach. Each attach adds an observer that removes its pair when
 * the owner is destroyed, so the controller attached before it takes over again.
 */
package routing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.navOptions
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.feature.settings.NavRoutes

/**
 * Moves between the app's main routes from places that hold no NavController themselves (view
 * models, injected helpers). A screen attaches its NavController while its view lives; a route
 * pushed while none is attached waits for the next one, unless [reset] drops it first.
 */
@Singleton
class Navigator @Inject constructor() {

    /** The attached screens' controllers, the latest last; a screen that closes leaves the list. */
    private val attached = mutableListOf<Pair<LifecycleOwner, NavController>>()
    /**
     * The newest attached controller, or null when none is attached.
     */
    private val navController: NavController?
        get() = attached.lastOrNull()?.second
    /**
     * Commands wait here in first-in, first-out order until a controller attaches.
     */
    private val pending = ArrayDeque<(NavController) -> Unit>()

    /**
     * Uses [controller] until [owner] (a view lifecycle) is destroyed; then the screen attached
     * before it is used again (e.g. the screen under a closed sheet).
     */
    fun attach(owner: LifecycleOwner, controller: NavController) {
        // Attaching the same owner again moves it to the top instead of listing it twice.
        attached.removeAll { it.first === owner }
        attached += owner to controller
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Only this owner's pair is removed; the ones below it stay in place.
                attached.removeAll { it.first === owner }
            }
        })
        // Queued commands run on the new controller in the order they were issued, each removed
        // before it runs.
        while (pending.isNotEmpty()) pending.removeFirst()(controller)
    }

    /** Drops the routes pushed while no screen was attached. */
    fun reset() {
        // Commands that were already sent to a controller are not affected.
        pending.clear()
    }

    /** Opens [route] as the only screen above the start of the graph. */
    fun push(route: NavRoutes) = run { controller ->
        controller.navigate(route.destinationId, null, navOptions {
            // Pops back to and including an earlier copy of this destination, so the route is on
            // the back stack at most once.
            popUpTo(route.destinationId) { inclusive = true }
        })
    }

    /** Follows [directions] from the attached screen. */
    fun navigate(directions: NavDirections) = run { controller -> controller.navigate(directions) }

    /** Leaves the current screen. */
    fun pop() = run { controller -> controller.navigateUp() }

    /**
     * Shared by push, navigate and pop: a command runs at once or waits in the queue.
     */
    private fun run(command: (NavController) -> Unit) {
        val controller = navController
        if (controller != null) command(controller) else pending.addLast(command)
    }
}

/*
 * Gathers navigation and launch helpers for click and observer handlers. navigate checks that the
 * current destination can reach the action or a graph node with that id. If it cannot, for example
 * on a second tap while the first navigation is under way, it only logs a warning. launch starts a
 * block in a given scope, with an optional context.
 */
package app.coroutines

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.event.ActionGlobalParticipantDetailBottomSheetFragment
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Navigation and coroutine helpers the click and observer handlers share.
 */
object CoroutineLauncher {

    /**
     * Follows [directions] only when the current destination (or a graph around it) has the
     * action, so a second tap while the first navigation runs does nothing instead of crashing.
     */
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) {
        // When the check fails, the call returns quietly after the warning instead of throwing.
        if (navController.hasAction(directions.actionId)) {
            navController.navigate(directions)
        } else {
            Timber.w("No action %d from the current destination", directions.actionId)
        }
    }

    /** As [navigate], for an action without arguments. */
    @JvmStatic
    fun navigate(@IdRes actionId: Int, navController: NavController) {
        // Same check, for a bare action or destination id.
        if (navController.hasAction(actionId)) {
            navController.navigate(actionId)
        } else {
            Timber.w("No action %d from the current destination", actionId)
        }
    }

    @JvmStatic
    fun safeNavigate(navController: NavController, directions: NavDirections) =
        navigate(navController, directions)

    /**
     * Starts [coroutine] in [scope]. [defaultArgsMask] is the compiler's default-argument mask
     * that the decompiled callers pass: bit 1 set means [context] was not given.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        coroutine: suspend CoroutineScope.() -> Unit,
        defaultArgsMask: Int = 0,
    ): Job {
        // For example, a dispatcher passed with mask 1 is ignored, and the block runs with the
        // scope's own context alone; a null context does the same.
        val ctx = if (defaultArgsMask and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launch(ctx, block = coroutine)
    }

    /**
     * True when the current destination has the action, or when the id is a node of the root
     * graph.
     */
    private fun NavController.hasAction(@IdRes actionId: Int): Boolean {
        // Nothing shown yet means no navigation is allowed.
        val destination = currentDestination ?: return false
        // A destination's getAction also looks at the graphs around it, so global actions count;
        // an id that names a destination of the graph is navigable as well.
        return destination.getAction(actionId) != null || graph.findNode(actionId) != null
    }
}

/** [CoroutineLauncher.navigate] as an extension. */
fun NavController.navigateSafe(directions: NavDirections) = CoroutineLauncher.navigate(this, directions)

/** Opens the participant's detail sheet. */
fun NavController.navigateToParticipant(participantId: Long) =
    CoroutineLauncher.navigate(this, ActionGlobalParticipantDetailBottomSheetFragment(participantId))

/*
 * Menu-driven navigation helpers. navigateToMenuItem builds navigation options from the item,
 * navigates to the item's id and reports whether the resulting destination belongs to that id.
 * hasDestination does the membership check.
 */
package app.nav

import android.view.Menu
import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import events.tracx.cyclehartstichting.R

/**
 * True when the destination or any graph enclosing it has the given id.
 */
fun hasDestination(destination: NavDestination, id: Int): Boolean {
    return destination.hierarchy.any { it.id == id }
}


/**
 * Navigates to the destination of the given menu item.
 */
fun navigateToMenuItem(item: MenuItem, navController: NavController): Boolean {
    val builder = NavOptions.Builder()
    // Both non-null assertions throw if nothing is shown yet or the current destination has no
    // parent graph.
    val currentGraph = navController.currentDestination!!.parent!!

    builder.setRestoreState(true)
    builder.setLaunchSingleTop(true)

    // Activity destinations get view animations (anim resources) and all other destinations get
    // animator resources.
    val currentNode = currentGraph.findNode(item.itemId)
    if (currentNode is ActivityNavigator.Destination) {
        builder.setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
    } else {
        builder.setEnterAnim(R.animator.nav_default_enter_anim)
            .setExitAnim(R.animator.nav_default_exit_anim)
            .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
            .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
    }

    // Pop all the way to the start destination.
    if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
        // Pops up to the start destination without removing it, saving the state of the popped
        // entries; items in the secondary category skip this.
        builder.setPopUpTo(
            navController.graph.findStartDestination().id,
            false,
            true
        )
    }
    val options = builder.build()
    // An unknown destination id raises IllegalArgumentException, which is reported as false rather
    // than thrown.
    return try {
        navController.navigate(item.itemId, null, options)
        // Return true only if the destination we've navigated to matches the MenuItem
        val currentDestination = navController.currentDestination
        currentDestination != null && hasDestination(currentDestination, item.itemId)
    } catch (e: IllegalArgumentException) {
        false
    }
}

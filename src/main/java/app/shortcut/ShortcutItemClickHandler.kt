/*
 * Turns a tap on a list shortcut into a navigation through the fragment's navController.
 */
package app.shortcut

import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

/** A tap on a shortcut of the list opens its screen. */
class ShortcutItemClickHandler(private val fragment: ShortcutListFragment) : (ListShortcut) -> Unit {
    override fun invoke(shortcut: ListShortcut) {
        // A shortcut without a navDirection does nothing on tap.
        shortcut.navDirection?.let { fragment.navController.value.navigate(it) }
    }
}

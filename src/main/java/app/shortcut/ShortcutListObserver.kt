/*
 * Switches the shortcut list screen between loader and list: a null list means not loaded yet.
 */
package app.shortcut

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

/** Shows the shortcuts once loaded, in place of the loader. */
class ShortcutListObserver(private val fragment: ShortcutListFragment) : Observer<List<ListShortcut>?> {
    override fun onChanged(value: List<ListShortcut>?) {
        val binding = fragment.binding
        binding.loader.isVisible = value == null
        binding.recycler.isVisible = value != null
        // null is submitted as an empty list, so the adapter is cleared while loading. An empty
        // result shows an empty recycler, not the loader.
        fragment.adapter.submitList(value.orEmpty())
    }
}

/*
 * Runs one-off events from the shortcut list's view model, chosen by the kind number; kind 4
 * navigates to the QR scanner destination.
 */
package app.actions

import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

/**
 * The one-off events of the shortcut list. kind 4: the view model asks for the QR scanner (a
 * shortcut that follows a participant by their code); it opens.
 */
class ShortcutListActionListener(private val fragment: ShortcutListFragment, private val kind: Int) : Observer<Any?> {
    /**
     * The emitted value is ignored, so each emission of kind 4 navigates again.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> fragment.navController.value.navigate(R.id.scanQrFragment)
        }
    }
}

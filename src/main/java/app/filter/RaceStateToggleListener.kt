/*
 * The clicked view is ignored; only the checked state decides the list the holder receives.
 */
package app.filter

import android.view.View
import nu.veldezo.event_core.data.model.RaceState

/** The "finished events" switch: on filters on finished events only, off drops the filter. */
class RaceStateToggleListener(private val holder: SwitchViewHolder) : (View?, Boolean) -> Unit {
    override fun invoke(button: View?, checked: Boolean) {
        holder.onRaceStatesChanged(if (checked) listOf(RaceState.AFTER) else emptyList())
    }
}

/*
 * Invoking this styles a button as the live tracking action with the active event's primary color.
 * It then registers onSelected for that button through the container holder's bindClick.
 */
package app.holder

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.extensions.bindClick
import app.ui.dispatch.toColorStateList
import events.tracx.cyclehartstichting.R

class LiveTrackingStyler(
    val container: RecyclerView.ViewHolder,
    val onSelected: (Int) -> Unit,
) : (Any) -> Unit {
    override fun invoke(button: Any) {
        // The cast throws ClassCastException unless the argument is an AppCompatButton.
        val btn = button as AppCompatButton
        with(btn) {
            setText(R.string.general_live_tracking)
            setTextColor(ActiveEventManager.getPrimaryColor().toColorStateList())
            setBackgroundTintList(ActiveEventManager.getPrimaryColor().toColorStateList())
            container.bindClick(this, onSelected)
        }
    }
}

/*
 * Turns a button, received as Any, into a live tracking button colored with the active event's
 * primary color. Its clicks go to onSelected through bindClick on the container holder.
 */
package app.holder

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.extensions.bindClick
import app.ui.dispatch.toColorStateList
import events.tracx.cyclehartstichting.R

class LiveTrackingAltStyler(
    val container: RecyclerView.ViewHolder,
    val onSelected: (Int) -> Unit,
) : (Any) -> Unit {
    override fun invoke(button: Any) {
        // Anything that is not an AppCompatButton makes this cast throw ClassCastException.
        val btn = button as AppCompatButton
        with(btn) {
            setText(R.string.general_live_tracking)
            setTextColor(ActiveEventManager.getPrimaryColor().toColorStateList())
            setBackgroundTintList(ActiveEventManager.getPrimaryColor().toColorStateList())
            container.bindClick(this, onSelected)
        }
    }
}

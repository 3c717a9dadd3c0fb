/*
 * Dispatches the footer button's click on kind. Only kind 3 acts, by delegating to
 * ActionClickListener with the same fragment and event.
 */
package listeners

import android.view.View
import app.dialog.ActionClickListener
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/**
 * The footer button of the event sheet. Kind 3: the event belongs to another app, so the button
 * opens that app's store page (ActionClickListener kind 3, which also records the click).
 */
class FooterClickListener(
    private val fragment: EventDetailBottomSheetFragment,
    private val event: Event,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 3 does nothing.
        when (kind) {
            3 -> ActionClickListener(fragment, event, 3).onClick(view)
        }
    }
}

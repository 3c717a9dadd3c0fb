/*
 * Sets the profile view model's connectStartNumberClick flag on every click, so the sheet opens
 * only through whatever observes that flag.
 */
package app.profile

import android.view.View
import app.ui.dispatch.setTrue
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * The event profile's header action while the participant has no start number: asks the profile
 * tab to open the start number sheet. [kind] is the merged listener's kind; every kind does this.
 */
class ConnectStartNumberClickListener(
    private val fragment: EventProfileFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.connectStartNumberClick.setTrue()
    }
}

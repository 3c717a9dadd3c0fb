/*
 * Reads the start number from the view model's current profile at click time, not at construction,
 * and passes it to the navigation action that opens the start number sheet.
 */
package app.profile

import android.view.View
import app.coroutines.navigateSafe
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * The event profile's header action while the start number is not linked to a race: opens the
 * start number sheet with the current number filled in. [kind] is the merged listener's kind.
 */
class UpdateStartNumberClickListener(
    private val fragment: EventProfileFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing profile, event settings or start number anywhere in this chain passes null to
        // the action.
        val startNumber = fragment.viewModel.profile.value?.eventSettings?.startNumber
        fragment.navController.navigateSafe(ActionProfileToProfileStartNumberBottomSheetFragment(startNumber))
    }
}

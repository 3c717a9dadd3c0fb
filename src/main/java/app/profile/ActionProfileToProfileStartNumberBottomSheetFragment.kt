/*
 * Navigation directions for moving from the profile to the start number bottom sheet, carrying an
 * optional start number as its only argument.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionProfileToProfileStartNumberBottomSheetFragment(
    val startNumber: String? = null
) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_profileStartNumberBottomSheetFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // Each read builds a new Bundle, and a null start number is still stored under the
                // "startNumber" key.
                putString("startNumber", this@ActionProfileToProfileStartNumberBottomSheetFragment.startNumber)
            }
        }
}

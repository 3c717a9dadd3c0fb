/*
 * Holds a single navigation action with no arguments. The private constructor makes the
 * companion's cameraAction the only way to get it.
 */
package nu.veldezo.event_core.feature.pincode

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/** The actions that leave the follow-by-PIN screen. */
class FollowPinCodeFragmentDirections private constructor() {
    companion object {
        /** Scans the participant's QR code instead of typing the PIN. */
        fun cameraAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_followPinCodeFragment_to_scanQrFragment)
    }
}

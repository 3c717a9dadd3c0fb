/*
 * Maps each view state of the PIN verification onto the loader and the number keyboard. Only
 * VERIFYING counts as busy; every other state leaves the keyboard enabled and fully opaque.
 */
package app.pincode

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel

/**
 * The follow-by-PIN screen follows the verification: the keyboard is locked and the loader shows
 * while a code is checked.
 */
class StateObserver(private val fragment: FollowPinCodeFragment) : Observer<FollowPinCodeViewModel.ViewState> {
    override fun onChanged(value: FollowPinCodeViewModel.ViewState) {
        val verifying = value == FollowPinCodeViewModel.ViewState.VERIFYING
        fragment.binding.loadingIndicator.isVisible = verifying
        fragment.binding.keyboard.root.isEnabled = !verifying
        // Half alpha shows the disabled keyboard as greyed out while the code is checked.
        fragment.binding.keyboard.root.alpha = if (verifying) 0.5f else 1f
    }
}

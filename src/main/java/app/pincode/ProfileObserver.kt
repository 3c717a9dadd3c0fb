/*
 * Observes the profile of the PIN settings screen and pops the navigator's back stack on a null
 * value; any non-null profile leaves the screen as it is.
 */
package app.pincode

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/**
 * The PIN code screen follows the profile: without one (logged out) there is no account to make
 * private, so the screen closes.
 */
class ProfileObserver(private val fragment: SettingsPinCodeFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        if (value == null) fragment.navigator.popBackStack()
    }
}

/*
 * Asks the fragment to toggle its date picker each time the watched view gains focus.
 */
package dateofbirthobservers

import android.view.View
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/** The date field opens the date picker when it takes the focus. */
class FocusChangeListener(private val fragment: SettingsEditProfileDateOfBirthFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Losing focus does nothing, so the picker is toggled only on gaining focus.
        if (hasFocus) fragment.toggleDatePicker()
    }
}

/*
 * Seeds the fragment's date-of-birth value from each profile update, but never overwrites a date
 * that is already set.
 */
package dateofbirthobservers

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/** Shows the profile's date of birth until another one is picked. */
class ProfileObserver(private val fragment: SettingsEditProfileDateOfBirthFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        val dateOfBirth = fragment.viewModel.dateOfBirth
        // Only a null value is filled, so a date picked earlier survives later profile updates. A
        // null profile writes null, which leaves the value unchanged.
        if (dateOfBirth.value == null) dateOfBirth.value = value?.birthDate
    }
}

/*
 * Seeds the country picker from the profile: the view model's country is set from the nationality
 * only while it is still empty, so a later pick stays.
 */
package countryobservers

import androidx.lifecycle.Observer
import app.countries.CountryData
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

/** Shows the profile's nationality until another country is picked. */
class ProfileObserver(private val fragment: SettingsEditProfileCountryFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        val country = fragment.viewModel.country
        val code = value?.nationality ?: return
        // A lookup that throws stores null, which leaves the field empty for the next profile.
        if (country.value == null) country.value = runCatching { CountryData.findCountry(code) }.getOrNull()
    }
}

/*
 * Turns each profile the view model emits into the fixed row list of the edit-profile adapter,
 * filling every row with a display string for its field. The row order is the same for every
 * profile, so a field's row always sits at the same position. Missing values become empty strings,
 * not removed rows.
 */
package settingsprofile

import androidx.lifecycle.Observer
import app.countries.CountryData
import app.race.display.SettingsItem
import app.util.formatDate
import events.tracx.cyclehartstichting.R
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

/**
 * Builds the edit-profile list from the profile: the picture, one row per field with its current
 * value, and the row that removes the profile. Without a profile the list is empty.
 */
class ProfileObserver(private val fragment: SettingsEditProfileFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        // Without an adapter the emission is dropped, not stored for later.
        val adapter = fragment.adapter ?: return
        if (value == null) {
            adapter.submitList(emptyList())
            return
        }
        // Any exception from findCountry or localizedName gives null, so an unknown code leaves
        // the nationality row empty instead of failing the whole list.
        val nationality = value.nationality?.let { code ->
            runCatching { CountryData.findCountry(code).localizedName() }.getOrNull()
        }
        // When roleOf yields null, the role row shows an empty string.
        val role = SettingsEditProfileViewModel.roleOf(value)?.let { fragment.getString(it.nameRes) }
        adapter.submitList(
            listOf(
                SettingsItem.ImageItem(value.imageUrl, value.initials()),
                SettingsItem.HeaderItem(R.string.settings_edit_profile),
                SettingsItem.ValueButtonItem(value.fullName(), SettingsButtonAction.NAME),
                SettingsItem.ValueButtonItem(value.birthDate?.formatDate(FormatStyle.LONG) ?: "", SettingsButtonAction.DATE_OF_BIRTH),
                SettingsItem.ValueButtonItem(value.gender?.let { fragment.getString(it.genderRes) } ?: "", SettingsButtonAction.GENDER),
                SettingsItem.ValueButtonItem(nationality ?: "", SettingsButtonAction.NATIONALITY),
                SettingsItem.ValueButtonItem(value.email ?: "", SettingsButtonAction.EMAIL),
                SettingsItem.ButtonItem(null, SettingsButtonAction.PASSWORD),
                SettingsItem.ValueButtonItem(role ?: "", SettingsButtonAction.ROLE),
                SettingsItem.ValueButtonItem(value.settings?.startNumber ?: "", SettingsButtonAction.START_NUMBER),
                SettingsItem.DividerItem,
                SettingsItem.ButtonItem(R.drawable.ic_trash, SettingsButtonAction.DELETE_PROFILE),
            ),
        )
    }
}

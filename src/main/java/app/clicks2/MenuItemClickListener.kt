/*
 * Handles popup menu choices by kind, treating each item id as an index into the screen's list.
 */
package app.clicks2

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

/**
 * A choice in a popup menu whose item ids are indexes into the screen's list.
 * Kind 7: the gender menu of the edit-profile gender screen.
 */
class MenuItemClickListener(
    private val target: Any,
    private val kind: Int,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        7 -> {
            val fragment = target as SettingsEditProfileGenderFragment
            // getOrNull makes an out-of-range id safe. For example, with 3 genders an id of 5
            // gives null, nothing is set and the click counts as not handled.
            val gender = fragment.genders.getOrNull(item.itemId)
            if (gender != null) fragment.viewModel.setGender(gender)
            // Returning true tells PopupMenu that the click was consumed.
            gender != null
        }
        else -> false
    }
}

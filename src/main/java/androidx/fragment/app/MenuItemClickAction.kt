/*
 * Handles popup menu picks by a kind fixed at construction. Kind 9 reads the item id as an index
 * into the country fragment's list.
 */
package androidx.fragment.app

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

/**
 * A choice in a popup menu whose item ids are indexes into the screen's list (R8 moved this
 * lambda class into this package). Kind 9: the country menu of the edit-profile nationality screen.
 */
class MenuItemClickAction(
    private val target: Any,
    private val kind: Int,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        9 -> {
            val fragment = target as SettingsEditProfileCountryFragment
            // An id outside the list yields null, so nothing is stored and false reports the pick
            // as unhandled, as every other kind does.
            val country = fragment.countries.getOrNull(item.itemId)
            if (country != null) fragment.viewModel.country.value = country
            country != null
        }
        else -> false
    }
}

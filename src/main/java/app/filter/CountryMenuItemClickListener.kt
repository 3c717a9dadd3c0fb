/*
 * Relies on items being in the same order as holder.countries, so the menu item's index picks the
 * country.
 */
package app.filter

import android.view.MenuItem
import android.widget.PopupMenu

/** The country menu of the filter: the clicked item's place in [items] is the country's. */
class CountryMenuItemClickListener(
    private val items: List<MenuItem>,
    private val holder: CountryViewHolder,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val index = items.indexOf(item)
        // An item that is not in the list is left unhandled, so the menu may pass it on.
        if (index < 0) return false
        holder.select(holder.countries[index])
        return true
    }
}

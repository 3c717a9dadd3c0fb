/*
 * Builds its country list once per holder, sorted by label; if loading the list throws, the list
 * is empty and nothing can be picked. The menu listener of this package calls select, and the text
 * watcher calls onSelected with null.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.countries.CountryData
import country.CountryItem
import nl.quanoro.country_data.model.Country
import ui.layout.ItemEventFilterCountryBinding

/**
 * The country section of the event filter: a field that opens the list of [countries] and a
 * clear icon; [onSelected] gets the chosen country, or null when cleared.
 */
class CountryViewHolder private constructor(
    @JvmField val binding: ItemEventFilterCountryBinding,
    @JvmField val onSelected: (Country?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The countries offered, by name. */
    @JvmField
    val countries: List<CountryItem> =
        runCatching { CountryData.getCountryList() }.getOrDefault(emptyList()).sortedBy { it.getLabel() }

    /** Chooses [item] from the list. */
    fun select(item: CountryItem) {
        // Each pick builds a new Country from the item's name, both codes and continent.
        onSelected(Country(item.name, item.alpha2Code, item.alpha3Code, item.continent))
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, onSelected: (Country?) -> Unit) = CountryViewHolder(
            ItemEventFilterCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSelected,
        )
    }
}

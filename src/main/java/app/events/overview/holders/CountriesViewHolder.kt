/*
 * Keeps onClick for the country rows that are added when the holder is bound. The show-all button
 * is wired once, at construction.
 */
package app.events.overview.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import country.CountryItem
import ui.layout.ItemEventsOverviewCountriesBinding

/**
 * The countries of the events overview: one row per country (added on bind) and "show all".
 */
class CountriesViewHolder(
    val binding: ItemEventsOverviewCountriesBinding,
    @JvmField val onClick: (CountryItem) -> Unit,
    onShowAll: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder, so binding new data keeps the same callback.
        binding.showAll.setOnClickListener { onShowAll() }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (CountryItem) -> Unit, onShowAll: () -> Unit) = CountriesViewHolder(
            ItemEventsOverviewCountriesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
            onShowAll,
        )
    }
}

/*
 * Shows a RecyclerView list that mixes continent header rows with per-country event-count rows.
 * getItemViewType maps ExpandingContinent items to type 0 and all other items to type 1, and
 * onCreateViewHolder builds the matching holder from that type. onBindViewHolder fills the holder
 * from the item at the given position. diffCallback lets ListAdapter match old and new items when
 * a new list is submitted, so only changed rows are rebound.
 */
package app.clicks

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks.viewholder.CountryViewHolder
import app.clicks.viewholder.ImageOverlayViewHolder
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.feature.country_list.ExpandingContinent

/**
 * A header click passes the ExpandingContinent itself to onItemClick, while a country row click
 * passes only the Country from its CountryCount.
 */
class CountryListAdapter(
    val onItemClick: (Any) -> Unit
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Type 0 means a continent header; every other item gets type 1 and is read as a
        // CountryCount when it is bound and clicked.
        return when (getItem(position)) {
            is ExpandingContinent -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageOverlayViewHolder -> {
                val continent = getItem(position) as ExpandingContinent
                holder.binding.continentName.setText(continent.continent.nameRes)
                // The minus icon shows for an expanded continent and the plus icon for a collapsed
                // one.
                holder.binding.plusMinusIcon.setImageResource(
                    if (continent.expanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small
                )
            }

            is CountryViewHolder -> {
                val count = getItem(position) as CountryCount
                holder.binding.flag.setImageResource(count.country.flagRes)
                holder.binding.name.setText(count.country.localizedName())
                val amount = count.amount
                // The amount is passed twice: once to pick the plural form and once as the format
                // argument, so an amount of 1 picks the singular form and prints 1.
                holder.binding.eventsAmount.text = holder.binding.root.resources.getQuantityString(
                    R.plurals.general_events_amount, amount, amount
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The click lambda gets an adapter position and reads the current item only when the
            // click happens, so it follows list updates.
            0 -> ImageOverlayViewHolder.create(parent) { position ->
                onItemClick(getItem(position) as ExpandingContinent)
            }

            else -> CountryViewHolder.create(parent) { position ->
                onItemClick((getItem(position) as CountryCount).country)
            }
        }

    companion object {

        val diffCallback =
            object : DiffUtil.ItemCallback<Any>() {

                // Continents match by continent and country counts match by country. Any other
                // pair matches only if both items have the same class, so an ExpandingContinent
                // and a CountryCount never match.
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return if (oldItem is ExpandingContinent && newItem is ExpandingContinent) {
                        oldItem.continent == newItem.continent
                    } else if (oldItem is CountryCount && newItem is CountryCount) {
                        oldItem.country == newItem.country
                    } else {
                        oldItem::class == newItem::class
                    }
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    // Uses the items' equals, so a change in the expanded flag or in the amount
                    // counts as changed content and rebinds that row.
                    return oldItem == newItem
                }

            }
    }
}

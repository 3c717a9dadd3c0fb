/*
 * Renders the mixed rows of the events overview in one ListAdapter: section headers, horizontal or
 * grid sport pickers, country lists and per-category event carousels. getItemViewType picks a
 * numeric type from the item's class, and for lists from the first element and the size.
 * onCreateViewHolder builds the matching holder and wires its clicks to the constructor callbacks,
 * and onBindViewHolder fills it by casting getItem. Most clicks become an EventFilterPreset or an
 * Event passed to onFilterSelected. Nested horizontal lists keep their scroll positions in
 * savedStates, keyed by adapter position, and item decorations are swapped on each bind.
 */
package app.events.overview

import android.annotation.SuppressLint
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import country.CountryItem as Country
import app.dialog.Recyclable
import app.events.overview.holders.CountriesViewHolder
import app.events.overview.holders.EventListViewHolder
import app.events.overview.holders.GridSpacingDecoration
import app.events.overview.holders.HeaderViewHolder
import app.events.overview.holders.HorizontalSpacingDecoration
import app.events.overview.holders.SpacingDecoration
import app.events.overview.holders.SportGridViewHolder
import app.events.overview.holders.SportsViewHolder
import nu.veldezo.event_core.feature.events_overview.model.ShowAllItem
import app.extensions.setItemClickListener as setOnItemClickListener
import app.feed.FeedListViewHolder
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.CountryCount
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventCategory
import nu.veldezo.event_core.data.model.EventCategoryCollection
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewHeaderType
import ui.layout.CountryBinding
import kotlin.math.max

/**
 * onFilterSelected receives EventFilterPreset values or a raw Event, hence its Any parameter.
 */
class EventsOverviewAdapter(
    val useSportLayout: Boolean,
    val supportSports: List<Sport>,
    val onFilterSelected: (Any) -> Unit,
    val onShowAllCountries: () -> Unit,
    val onEventClick: (Event) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Nested-list layout manager states keyed by adapter position; written when an event is opened
     * or a feed holder is recycled, and read back when event-list and sports rows bind.
     */
    val savedStates = SparseArray<Parcelable>()

    companion object {
        val DIFF_CALLBACK = EventsDiffCallback()
    }

    /**
     * Type codes are 1 header, 2 horizontal sports, 3 event category, 4 countries, 5 sport grid
     * and -1 anything else. A null item, an empty list or an unknown class gives -1, which
     * onCreateViewHolder handles like 4 by building a countries holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        item?.let {

            //Header
            if (it is EventsOverviewHeaderType) {
                return 1
            }
            return if (it is List<*>) {
                when (it.firstOrNull()) {
                    is SportCount -> {
                        // More than three sports scroll horizontally as type 2, so 4 gives 2,
                        // while 3 or fewer are laid out as a grid of type 5.
                        if (it.size > 3) {
                            2
                        } else {
                            5
                        }
                    }

                    is CountryCount -> {
                        4
                    }

                    else -> {
                        -1
                    }
                }
            } else when (it) {
                is EventCategoryCollection -> {
                    3
                }

                else -> {
                    -1
                }
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // The header callback receives a position and maps the header at it to a preset;
                // SPORTS maps to null, so clicking it calls nothing.
                return HeaderViewHolder.create(parent) { position ->
                    val item = getItem(position) as EventsOverviewHeaderType
                    when (item) {
                        EventsOverviewHeaderType.SPORTS -> null
                        EventsOverviewHeaderType.TODAY -> EventFilterPreset.TODAY
                        EventsOverviewHeaderType.UPCOMING -> EventFilterPreset.UPCOMING
                        EventsOverviewHeaderType.FINISHED -> EventFilterPreset.FINISHED
                    }?.let {
                        onFilterSelected(it)
                    }
                }
            }

            2 -> {
                SportsViewHolder.create(parent) { sport: Sport ->
                    onFilterSelected(EventFilterPreset.SPORT(sport))
                }
            }

            3 -> {
                val itemClick = { event: Event ->
                    onFilterSelected(event)
                }
                // Before opening an event, the carousel's scroll state is saved under this row's
                // position, so a later bind of the same position restores it.
                val showAllClick = { eventHolder: EventListViewHolder, event: Event ->
                    savedStates.put(
                        eventHolder.bindingAdapterPosition,
                        eventHolder.layoutManager.onSaveInstanceState()
                    )
                    onEventClick(event)
                }

                // Maps the category's show-all tile to the list filter of the same name.
                val showAll = { showAllItem: ShowAllItem ->
                    val filter = when (showAllItem.category) {
                        EventCategory.TODAY -> EventFilterPreset.TODAY
                        EventCategory.UPCOMING -> EventFilterPreset.UPCOMING
                        EventCategory.FINISHED -> EventFilterPreset.FINISHED
                    }
                    onFilterSelected(filter)
                }
                EventListViewHolder.create(parent, itemClick, showAllClick, showAll)
            }

            5 -> SportGridViewHolder.create(parent) { sport: Sport ->
                onFilterSelected(EventFilterPreset.SPORT(sport))
            }

            else -> {
                // Catches types 4 and -1: tapping a country filters by its country code.
                val itemClick = { country: Country ->
                    val preset = EventFilterPreset.COUNTRY(country.code)
                    onFilterSelected(preset)
                }
                val showAllClick = {
                    onShowAllCountries()
                }
                CountriesViewHolder.create(
                    parent,
                    itemClick,
                    showAllClick
                )
            }
        }
    }

    /**
     * Only FeedListViewHolder rows store their scroll state here; other holders implementing
     * Recyclable get onRecycled instead, and a holder that is both only has its state saved.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is FeedListViewHolder) {
            savedStates.put(holder.bindingAdapterPosition, holder.recyclerLayoutManager().onSaveInstanceState())
        } else if (holder is Recyclable) {
            holder.onRecycled()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = getItem(position) as EventsOverviewHeaderType
                with(holder.binding) {
                    text.setText(item.titleRes)
                    arrow.isVisible = item.showArrow
                    if (item.showArrow) {
                        // The header is clickable only when the arrow shows; otherwise the
                        // listener is cleared and the root made non-clickable and non-focusable,
                        // since a reused holder may still carry the setup from a previous header.
                        holder.setOnItemClickListener(holder.onClick)
                    } else {
                        root.setOnClickListener(null)
                        root.isClickable = false
                        root.isFocusable = false
                    }
                }
            }

            is CountriesViewHolder -> {
                val countries = getItem(position) as List<CountryCount>

                val context = holder.binding.root.context
                // Clears the rows from the previous bind first; each inflate below attaches a new
                // row, so skipping this would stack duplicates.
                holder.binding.countryContainer.removeAllViews()
                countries.forEach { countryCount ->
                    // Inflated directly into the container
                    val countryBinding = CountryBinding.inflate(
                        LayoutInflater.from(context),
                        holder.binding.countryContainer,
                        true
                    )

                    val item = countryCount
                    countryBinding.flag.setImageResource(item.country.flagRes)
                    countryBinding.name.text = item.country.displayName()
                    // The plural form is chosen by count and the same count fills the format, so 1
                    // and 7 can pick different wordings.
                    countryBinding.eventsAmount.text =
                        context.resources.getQuantityString(
                            R.plurals.general_events_amount,
                            item.count,
                            item.count
                        )

                    countryBinding.root.setOnClickListener {
                        holder.onClick(item.country)
                    }
                }

            }

            is EventListViewHolder -> {
                val category = getItem(position) as EventCategoryCollection
                val horizontalSpacing =
                    holder.binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general)


                // Restores the carousel scroll if one was saved at this position; unlike the
                // sports row, there is no reset to the start when nothing is stored.
                val savedState = savedStates.get(position)
                if (savedState != null) {
                    holder.layoutManager.onRestoreInstanceState(savedState)
                }

                // The old decoration is removed before a new one is added; otherwise each rebind
                // would add another spacing offset to the same RecyclerView.
                holder.decoration?.let {
                    holder.binding.recycler.removeItemDecoration(
                        it
                    )
                }
                holder.decoration = HorizontalSpacingDecoration(
                    horizontalSpacing
                ).also {
                    holder.binding.recycler.addItemDecoration(it)
                }

                // Appends a show-all tile when the category holds more events than are loaded, so
                // total 12 with 10 events gives 11 items.
                holder.adapter.submitList(category.events.toMutableList<Any>().also { list ->
                    if (category.total > category.events.size) {
                        list += ShowAllItem(
                            category.category,
                            category.total
                        )
                    }
                })


            }

            is SportsViewHolder -> {
                val item = getItem(position) as List<SportCount>
                val spacingLarge =
                    holder.binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general)

                val savedState = savedStates.get(position)
                if (savedState != null) {
                    holder.layoutManager.onRestoreInstanceState(savedState)
                } else {
                    // With no saved state the row scrolls back to its start, so a reused holder
                    // does not keep another row's offset.
                    holder.layoutManager.scrollToPosition(0)
                }

                holder.decoration?.let {
                    holder.binding.recycler.removeItemDecoration(
                        it
                    )
                }
                holder.decoration =
                    SpacingDecoration(
                        spacingLarge
                    ).also {
                        holder.binding.recycler.addItemDecoration(it)
                    }

                holder.adapter.submitList(item)

            }

            is SportGridViewHolder -> {
                val item = getItem(position) as List<SportCount>
                val spacing =
                    holder.binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general_small)

                // The layout manager gets the total gap between items, one spacing per gap: 4
                // sports with 8px gives 24px, and an empty list gives 0 instead of a negative
                // value.
                holder.layoutManager.spacing = max(0, item.size - 1) * spacing
                holder.binding.recycler.layoutManager = holder.layoutManager

                holder.decoration?.let {
                    holder.binding.recycler.removeItemDecoration(
                        it
                    )
                }
                holder.decoration =
                    GridSpacingDecoration(
                        spacing
                    ).also {
                        holder.binding.recycler.addItemDecoration(it)
                    }

                holder.adapter.submitList(item)

            }

        }
    }


    /**
     * Two lists count as the same item when their sizes match, two category collections when their
     * category matches, and anything else when the classes match, such as two different header
     * enum values. areContentsTheSame then uses equals, so such matches rebind when their data
     * differ.
     */
    class EventsDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is List<*> && newItem is List<*>) {
                return oldItem.size == newItem.size
            } else if (oldItem is EventCategoryCollection && newItem is EventCategoryCollection) {
                return oldItem.category == newItem.category
            }
            return oldItem::class == newItem::class
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }
}

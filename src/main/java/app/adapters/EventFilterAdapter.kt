/*
 * Shows the event filter as a RecyclerView list with one section per EventFilterKey: sport,
 * country, distance, race state and date range. The kind's ordinal serves as the view type, and
 * each view type gets its own holder. Callbacks built in onCreateViewHolder copy filterState with
 * one field replaced and pass the copy to onFilterChanged. Nothing here assigns filterState, so
 * the owner must store the new state back before the next callback reads it. selectedKeys records
 * the sections the user opened, and onBindViewHolder clears old listeners before pushing values
 * into each holder.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.ClickDispatcher
import nu.veldezo.event_core.theme.ThemeColors
import com.google.android.material.datepicker.MaterialDatePicker
import app.race.display.EventFilterState
import app.ui.dispatch.EditTextBinder
import app.eventdetail.FragmentClickListener
import events.tracx.cyclehartstichting.R
import app.filter.CountryTextWatcher
import app.filter.CountryViewHolder
import app.filter.DateRangeTextWatcher
import app.filter.DateRangeViewHolder2 as DateRangeViewHolder
import filter.DistanceSliderListener
import filter.DistanceTouchListener
import app.filter.DistanceViewHolder
import app.filter.RaceStateToggleListener
import app.filter.SportViewHolder
import app.filter.SwitchViewHolder
import nl.quanoro.country_data.model.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Only the date section uses fragmentManager, to show its picker, and allowMultiple only governs
 * the sport callback.
 */
class EventFilterAdapter(
    private val fragmentManager: FragmentManager,
    private val supportedSports: List<Sport>,
    private val allowMultiple: Boolean,
    private val onFilterChanged: (EventFilterState) -> Unit,
) : ListAdapter<FilterItem<*>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items count as the same when their kind matches, so the list is expected to hold at most
         * one item per kind; contents are compared with equals.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItem<*>>() {
            override fun areContentsTheSame(oldItem: FilterItem<*>, newItem: FilterItem<*>) = oldItem == newItem
            override fun areItemsTheSame(oldItem: FilterItem<*>, newItem: FilterItem<*>) = oldItem.kind == newItem.kind
        }
    }

    /**
     * Callbacks read this when they fire, not when they were created, so they always copy the
     * latest state the owner has set.
     */
    var filterState = EventFilterState()
    /**
     * expandedKeys returns this same list rather than a copy, so changes made through it alter
     * what isActive sees.
     */
    private val selectedKeys = mutableListOf<EventFilterKey>()

    /** The sections the user opened. */
    val expandedKeys: MutableList<EventFilterKey>
        get() = selectedKeys

    /** Whether the country section is offered. */
    @JvmField
    var showCountry = true

    /** Closes the sections the user opened, for a reset of the filter. */
    fun clearSelection() {
        selectedKeys.clear()
        // A full refresh is needed because clearing keys changes how every section is drawn while
        // the submitted items stay equal, so a diff would find nothing to update.
        notifyDataSetChanged()
    }

    // Expands or collapses a section by toggling its key
    private val onKeyToggled: (EventFilterKey) -> Unit = { key ->
        if (!selectedKeys.contains(key)) {
            // The list changes without a notify call here; isActive reads the new contents at the
            // next bind.
            selectedKeys.add(key)
        } else {
            selectedKeys.remove(key)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder matches these ordinals, and any kind it doesn't list falls through to
        // the date range holder.
        return getItem(position).kind.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EventFilterKey.SPORT.ordinal -> {
                // With allowMultiple false and A selected, tapping B clears the list and leaves
                // [B]. Tapping B again removes it, and the empty list becomes null, so "no sport
                // filter" always reaches the state as null.
                val onSportClick: (SportListItem) -> Unit = { item ->
                    val newList = filterState.sports?.toMutableList() ?: mutableListOf()
                    if (newList.contains(item.sport)) newList.remove(item.sport)
                    else {
                        if (!allowMultiple) newList.clear()
                        newList.add(item.sport)
                    }
                    val finalSports = newList.ifEmpty { null }
                    onFilterChanged(filterState.copy(sports = finalSports))
                }
                SportViewHolder.create(parent, supportedSports, onKeyToggled, onSportClick)
            }

            EventFilterKey.COUNTRY.ordinal -> {
                // A null country clears the country filter.
                val onCountrySelected: (Country?) -> Unit = { country ->
                    onFilterChanged(filterState.copy(country = country))
                }
                CountryViewHolder.create(parent, onCountrySelected)
            }

            EventFilterKey.DISTANCE.ordinal -> {
                val onDistanceSelected: (List<Int>) -> Unit = { distance ->
                    onFilterChanged(filterState.copy(distance = distance))
                }
                DistanceViewHolder.create(parent, onDistanceSelected)
            }

            EventFilterKey.STATE.ordinal -> {
                val onRaceStatesChanged: (List<RaceState>) -> Unit = { states ->
                    onFilterChanged(filterState.copy(raceStates = states))
                }
                SwitchViewHolder.create(parent, onRaceStatesChanged)
            }

            else -> {
                val onDatePickerClick: (MaterialDatePicker<*>) -> Unit = { picker ->
                    picker.show(fragmentManager, null)
                }
                val onDateRangeSelected: (DateRange?) -> Unit = { item ->
                    onFilterChanged(filterState.copy(dateRange = item))
                }
                // Only the sport and date holders receive onKeyToggled; the other sections have no
                // collapse toggle here.
                DateRangeViewHolder.create(parent, onDatePickerClick, onKeyToggled, onDateRangeSelected)
            }
        }
    }

    private fun isActive(item: FilterItem<*>): Boolean {
        // A section with a value stays expanded even when its key is absent, so a set filter can't
        // be collapsed out of sight.
        return selectedKeys.contains(item.kind) || item.value != null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SportViewHolder) {
            // The unchecked cast holds because the holder type was chosen from the same item's
            // kind.
            val sportItem = item as FilterItem<List<Sport>?>
            val isExpanded = isActive(item)
            holder.binding.sportRecycler.isVisible = isExpanded
            holder.binding.plusMinusIcon.setImageResource(
                if (isExpanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small
            )
            // The listener is set again on every bind so it captures the item now at this
            // position.
            holder.binding.sportHeader.setOnClickListener {
                holder.onHeaderClicked(sportItem)
            }
            // Lists every supported sport except UNKNOWN and marks it selected if the current
            // value contains it; a null value marks none.
            holder.adapter.update(
                sportItem.value.orEmpty().let {
                    holder.sports.filter { sport ->
                        sport != Sport.UNKNOWN
                    }.map { sport ->
                        SportListItem(sport, it.contains(sport))
                    }
                }

            )
        } else if (holder is DateRangeViewHolder) {
            val dateRangeItem = item as FilterItem<DateRange?>
            // The quarter ranges built below carry true as their third argument, so picking a
            // quarter leaves the custom range text and picker blank.
            val allTime = dateRangeItem.value?.preset ?: false
            val isExpanded = isActive(item)
            holder.binding.dateContent.isVisible = isExpanded
            holder.binding.plusMinusIcon.setImageResource(
                if (isExpanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small
            )
            holder.binding.dateHeader.setOnClickListener {
                holder.onHeaderClicked(dateRangeItem)
            }
            // The picker is created on every bind, so it opens preset to the current custom range,
            // or empty for a preset range.
            val datePicker = if (allTime) {
                holder.createDatePicker(null, null)
            } else {
                holder.createDatePicker(dateRangeItem.value?.start, dateRangeItem.value?.end)
            }
            // Quarters of the current year
            holder.adapter.update(
                LocalDate.now()
                    .withMonth(1)
                    .withDayOfMonth(1)
                    .atStartOfDay(ZoneOffset.UTC)
                    .let { date ->
                        listOf(
                            DateRange(
                                date, date.withMonth(4).minusSeconds(1), true
                            ), DateRange(
                                date.withMonth(4),
                                date.withMonth(7).minusSeconds(1),
                                true
                            ), DateRange(
                                date.withMonth(7),
                                date.withMonth(10).minusSeconds(1),
                                true
                            ), DateRange(
                                date.withMonth(10),
                                date.plusYears(1).withMonth(1).minusSeconds(1),
                                true
                            )
                        )
                    },
                dateRangeItem.value
            )
            // The click captures the picker created in this bind, not one from an earlier item.
            holder.binding.customRangeContainer.setOnClickListener {
                holder.onDatePickerClick(datePicker)
            }
            if (!allTime) {
                val dateText = holder.binding.dateText
                (dateText.tag as? DateRangeTextWatcher)?.let { dateText.removeTextChangedListener(it) }
                // With a value, start and end are joined with the localized "till" word, and a
                // missing end is left out. Without a value the placeholder is shown instead.
                dateText.text =
                    dateRangeItem.value?.let { listOfNotNull(it.start, it.end) }?.joinToString(
                        " " + dateText.context.getString(
                            R.string.date_range_till
                        ) + " "
                    ) { it.toString() }
                        ?: dateText.context.getString(R.string.event_filter_date_range_custom_range_placeholder)

                val dateTextWatcher = DateRangeTextWatcher(holder)
                dateText.addTextChangedListener(dateTextWatcher)
                dateText.tag = dateTextWatcher
                // isInvisible keeps the icon's space, so the layout doesn't shift while the clear
                // icon takes its turn.
                holder.binding.iconImageView.isInvisible = item.value != null
                holder.binding.clearIconImageView.apply {
                    imageTintList =
                        ColorStateList.valueOf(
                            ThemeColors.getColor(
                                this,
                                R.attr.colorPrimary
                            )
                        )
                    setOnClickListener(ClickDispatcher(holder, 2))
                    isVisible = item.value != null
                }
            } else {
                // Preset ranges show the placeholder, since the chosen quarter is marked in the
                // list above instead.
                holder.binding.dateText.setText(R.string.event_filter_date_range_custom_range_placeholder)
                holder.binding.iconImageView.isVisible = true
                holder.binding.clearIconImageView.isVisible = false
            }
        } else if (holder is CountryViewHolder) {
            val value = item as FilterItem<Country?>
            holder.binding.editText.setOnClickListener(FragmentClickListener(holder, 1))
            holder.binding.editText.apply {
                // The text is set to the country name, or emptied, before the watcher is bound.
                setText(value.value?.name ?: "")
                EditTextBinder.bind(this, CountryTextWatcher(holder))
            }
            // Exactly one of the two icons shows: the plain one when no country is chosen, the
            // clear one otherwise.
            holder.binding.iconImageView.isVisible = value.value == null
            holder.binding.clearIconImageView.apply {
                imageTintList =
                    ColorStateList.valueOf(
                        ThemeColors.getColor(
                            this,
                            R.attr.colorPrimary
                        )
                    )
                setOnClickListener(ClickDispatcher(holder, 1))
                isVisible = value.value != null
            }
        } else if (holder is DistanceViewHolder) {
            val distanceItem = item as FilterItem<List<Int>?>
            // Listeners are cleared before the range and values change, so the reset doesn't
            // report a distance change for this item.
            holder.binding.slider.clearOnChangeListeners()
            holder.binding.slider.apply {
                clearOnSliderTouchListeners()
                // The thumb takes the primary color only when a distance filter is set.
                thumbTintList = ColorStateList.valueOf(
                    if (!distanceItem.value.isNullOrEmpty()) {
                        ThemeColors.getColor(this, R.attr.colorPrimary)
                    } else {
                        ThemeColors.getColor(
                            this, R.attr.colorOnBackground
                        )
                    }
                )
                valueFrom = 1f
                valueTo = 200f
                addOnChangeListener(DistanceSliderListener(holder, this))
                addOnSliderTouchListener(DistanceTouchListener(holder))
                // Without a value the thumbs span the full range, 1 to 200.
                val initialStart = distanceItem.value?.firstOrNull()?.toFloat() ?: valueFrom
                var endValue = distanceItem.value?.lastOrNull()?.toFloat() ?: valueTo
                // For [30, 10] the start falls through to the second branch and becomes max(1, 10
                // - 5) = 5. For [0, 100] both tests fail and the start becomes 1.
                val startValue = if (valueFrom <= initialStart && initialStart <= endValue) {
                    initialStart
                } else if (endValue <= initialStart && initialStart <= valueTo) {
                    maxOf(valueFrom, endValue - 5)
                } else {
                    valueFrom
                }
                // Continuing [30, 10]: the end lies below the start, so it becomes min(200, 30 +
                // 5) = 35, giving [5, 35]. For [50, 250] the end exceeds 200 and is set to 200.
                if (!(initialStart <= endValue && endValue <= valueTo)) {
                    if (valueFrom <= endValue && endValue <= initialStart) {
                        endValue = minOf(valueTo, initialStart + 5)
                    } else {
                        endValue = valueTo
                    }
                }
                values = listOf(startValue, endValue)
            }
        } else if (holder is SwitchViewHolder) {
            val states = (item as FilterItem<List<RaceState>?>).value
            // The switch is on only when AFTER is the single state; null, empty or several states
            // leave it off.
            val checked = states?.size == 1 && states.contains(RaceState.AFTER)
            holder.binding.switchItem.apply {
                // The listener is detached while the checked state is set, so restoring it doesn't
                // report a change back to the filter.
                onCheckedChangeListener = null
                setSwitchChecked(checked)
                onCheckedChangeListener = RaceStateToggleListener(holder)
            }
        }
    }
}

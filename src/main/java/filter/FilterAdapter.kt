/*
 * Shows a sorted list of filter options, each drawn by a view holder picked by its filter type,
 * and keeps the values the user picks in a map keyed by name. `setData` fills that map and the
 * list, `clear` blanks both, and `toOtherFilters` turns the non-empty values into a
 * `RankingFilter`. Every value-changing view holder gets the same wrapper callback, so the map is
 * updated before the caller hears of the change.
 */
package filter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.event2.ActiveEventManager
import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.FilterType
import app.filter.ui.ButtonViewHolder
import app.filter.ui.DatePickerViewHolder
import app.filter.ui.FilterViewHolder
import app.filter.ui.RangeSliderFilterViewHolder
import app.filter.ui.SliderFilterViewHolder
import app.filter.ui.TextFilterViewHolder
import app.filter.ui.TextInputViewHolder
import app.filter.ui.ToggleViewHolder

class FilterAdapter(
    onValueChanged: (name: String, value: String?) -> Unit
) :
    ListAdapter<FilterItem, FilterViewHolder<*>>(diffCallback) {
    /** The values chosen so far, by filter id. */
    private val values = mutableMapOf<String, String?>()

    /** Keeps each chosen value, then hands it on. */
    private val onValueChanged: (name: String, value: String?) -> Unit = { name, value ->
        values[name] = value
        onValueChanged(name, value)
    }

    /** Shows [filters] with the values they carry. */
    fun setData(filters: List<FilterOption>) {
        // The map is rebuilt from scratch, so values from an earlier call do not carry over into
        // `toOtherFilters`.
        values.clear()
        // Values are keyed by `id` here, while the diff callback matches items by `name`.
        filters.forEach { values[it.id] = it.value }
        // Items are shown in ascending `position` order, whatever order `filters` arrives in.
        submitList(filters.sortedBy { it.position }.map { FilterItem(it, it.value) })
    }

    /** Clears every chosen value. */
    fun clear() {
        // Keys are kept with a null value rather than removed; `toOtherFilters` drops them either
        // way.
        values.keys.toList().forEach { values[it] = null }
        // New items with a null value replace the old ones, so any item that held a value compares
        // as changed and is rebound.
        submitList(currentList.map { FilterItem(it.filter, null) })
    }

    /** The chosen values as the race's filter (saved under "default"). */
    fun toOtherFilters(): RankingFilter = RankingFilter(
        raceId = AppPreferences.lastViewedRankingRaceId ?: -1L,
        eventId = ActiveEventManager.selectedEventId,
        name = "default",
        filters = values.filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! },
    )

    /**
     * Takes the name, filter name and screen type from button clicks; as written it does nothing
     * with them.
     */
    private val onFilterChanged: (name: String, filterName: String, type: FilterScreenType) -> Unit =
        { _, _, _ -> }

    // Button filters forward their clicks to onFilterChanged
    private val onButtonClick: (name: String, filterName: String, type: FilterScreenType) -> Unit =
        { name, filterName, type -> onFilterChanged(name, filterName, type) }

    /**
     * The enum ordinal is the view type, and `onCreateViewHolder` maps it back to a holder class.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).filter.type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder<*> {
        // Any type not listed below, such as a later enum entry, falls back to the text picker
        // holder.
        return when (viewType) {
            FilterType.TEXT_INPUT.ordinal -> TextInputViewHolder.create(parent, onValueChanged)

            FilterType.TEXT_PICKER.ordinal -> TextFilterViewHolder.create(parent, onValueChanged)

            FilterType.DATE_PICKER.ordinal -> DatePickerViewHolder.create(parent, onValueChanged)

            // Only button holders get the click callback; all the others report values through the
            // recording wrapper.
            FilterType.BUTTON.ordinal -> ButtonViewHolder.create(parent, onButtonClick)

            FilterType.SLIDER.ordinal -> SliderFilterViewHolder.create(parent, onValueChanged)

            FilterType.RANGE_SLIDER.ordinal -> RangeSliderFilterViewHolder.create(parent, onValueChanged)

            FilterType.TOGGLE.ordinal -> ToggleViewHolder.create(parent, onValueChanged)

            else -> TextFilterViewHolder.create(parent, onValueChanged)
        }
    }


    override fun onBindViewHolder(holder: FilterViewHolder<*>, position: Int) = holder.bind(getItem(position))

    companion object {
        /** Where a filter screen leaves the chosen filter (as JSON) for the screen below it. */
        const val OTHER_FILTER_OPTION_RESULT_KEY = "other_filter_option_result"

        // Items count as the same filter when names match, and as unchanged only when the whole
        // item is equal.
        private val diffCallback = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem.filter.name == newItem.filter.name
            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem == newItem
        }
    }
}

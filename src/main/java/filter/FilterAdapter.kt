package filter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nu.veldezo.event_core.data.model.FilterScreenType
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
    private val onValueChanged: (name: String, value: String) -> Unit
) :
    ListAdapter<FilterItem, FilterViewHolder>(diffCallback) {
    /**
     * No-op handler, so button clicks currently have no effect.
     */
    private val onFilterChanged: (name: String, filterName: String, type: FilterScreenType) -> Unit =
        { _, _, _ -> }

    // Button filters forward their clicks to onFilterChanged
    private val onButtonClick: (name: String, filterName: String, type: FilterScreenType) -> Unit =
        { name, filterName, type -> onFilterChanged(name, filterName, type) }

    /**
     * The view type is the FilterType ordinal, so reordering that enum changes type ids but the
     * when below stays consistent.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).filter.type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Button filters get the three-argument button callback; every other type reports name and
        // value through onValueChanged.
        return when (viewType) {
            FilterType.TEXT_INPUT.ordinal -> TextInputViewHolder.create(parent, onValueChanged)

            FilterType.TEXT_PICKER.ordinal -> TextFilterViewHolder.create(parent, onValueChanged)

            FilterType.DATE_PICKER.ordinal -> DatePickerViewHolder.create(parent, onValueChanged)

            FilterType.BUTTON.ordinal -> ButtonViewHolder.create(parent, onButtonClick)

            FilterType.SLIDER.ordinal -> SliderFilterViewHolder.create(parent, onValueChanged)

            FilterType.RANGE_SLIDER.ordinal -> RangeSliderFilterViewHolder.create(parent, onValueChanged)

            FilterType.TOGGLE.ordinal -> ToggleViewHolder.create(parent, onValueChanged)

            else -> TextFilterViewHolder.create(parent, onValueChanged)
        }
    }


    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FilterItem>() {
            // Filters match by name, so names must be unique within one list or DiffUtil will mix
            // up rows.
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem.filter.name == newItem.filter.name
            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem == newItem
        }
    }
}

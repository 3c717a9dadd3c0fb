package app.filter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.FilterItem
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DateRangeAdapter
import app.util.toEpochMillis
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey
import ui.layout.ItemEventFilterDateRangeBinding

/**
 * Row for the date-range filter: preset ranges in a list plus a date picker for a custom range.
 */
class DateRangeViewHolder2 private constructor(
    @JvmField val binding: ItemEventFilterDateRangeBinding,
    @JvmField val onDatePickerClick: (MaterialDatePicker<*>) -> Unit,
    val onFilterKeyClick: (EventFilterKey) -> Unit,
    val onDateRangeSelected: (DateRange?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = DateRangeAdapter(onDateRangeSelected)

    /**
     * One builder is reused, so each new picker starts from the previous picker's settings, with
     * the selection replaced.
     */
    val pickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
    val pickerListener = DateRangePickerListener(this)

    init {
        // Disable layout transitions on parent views, to prevent them from animating when this parent view is animating
        binding.content.layoutTransition.setAnimateParentHierarchy(false)
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Underline filter key
        binding.title.paintFlags = binding.title.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.rvDateRanges.adapter = adapter
    }

    /**
     * A missing start or end is filled on its own, so giving only one end still yields a full
     * range.
     */
    fun createDatePicker(startDate: ZonedDateTime?, endDate: ZonedDateTime?): MaterialDatePicker<Pair<Long, Long>> {
        val start = startDate?.toEpochMillis()
        val end = endDate?.toEpochMillis()

        // Without a given range, the picker opens on the current month up to today
        pickerBuilder.setSelection(
            Pair(
                start ?: ZonedDateTime.now().withDayOfMonth(1).toEpochMillis(),
                end ?: ZonedDateTime.now().toEpochMillis(),
            )
        )

        // The listener is attached to every new picker because each build returns a fresh dialog.
        return pickerBuilder.build().apply {
            addOnPositiveButtonClickListener(pickerListener)
        }
    }

    /** Clears the period ("x" of the custom period). */
    @JvmField val onSelected: (DateRange?) -> Unit = onDateRangeSelected

    /** A tap on the header, already opened or closed by the caller: the adapter records it. */
    @JvmField val onClick: (Any?) -> Unit = { onFilterKeyClick(EventFilterKey.DATE) }

    /** Opens or closes the section. */
    fun onHeaderClicked(item: FilterItem<*>) {
        onFilterKeyClick(item.kind)
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onDatePickerClick: (MaterialDatePicker<*>) -> Unit,
            onFilterKeyClick: (EventFilterKey) -> Unit,
            onDateRangeSelected: (DateRange?) -> Unit,
        ) = DateRangeViewHolder2(
            ItemEventFilterDateRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onDatePickerClick,
            onFilterKeyClick,
            onDateRangeSelected,
        )
    }
}

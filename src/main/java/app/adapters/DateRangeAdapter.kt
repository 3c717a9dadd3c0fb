/*
 * Renders a list of date ranges, each row showing its start and end month names and a checkbox
 * that is filled with the primary color when the row equals the selected range. Callers push a new
 * list and selection through update, which replaces the backing list and rebinds every row.
 * onBindViewHolder then derives the label and checkbox state for each position. Each new holder is
 * given a DateRangeClickListener built with a reference to this adapter.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filter.DateRangeViewHolder
import com.google.android.material.color.MaterialColors
import events.tracx.cyclehartstichting.R
import java.time.format.TextStyle
import java.util.Locale
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

class DateRangeAdapter(
    val onRangeClick: (DateRange) -> Unit
) : RecyclerView.Adapter<DateRangeViewHolder>() {

    val items = ArrayList<DateRange>()
    /**
     * Compared with == against each row, so a range that is equal but not the same instance still
     * shows as selected; null leaves every row unselected.
     */
    var selectedRange: DateRange? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateRangeViewHolder = DateRangeViewHolder.create(
        parent,
        DateRangeClickListener(this)
    )

    override fun getItemCount(): Int = items.size

    /** Shows [ranges] with [selected] marked, in place of the current rows. */
    fun update(ranges: List<DateRange>, selected: DateRange?) {
        items.clear()
        items.addAll(ranges)
        selectedRange = selected
        // The whole list is replaced without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DateRangeViewHolder, position: Int) {
        val range = items[position]
        val isSelected = range == selectedRange
        val context = holder.itemView.context

        // Shows the range as "<start month> <till> <end month>"
        val startMonth = range.start?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: ""
        // A missing start or end month becomes an empty string, so a range with only a March start
        // reads "March <till> " with a trailing space. Month names are full names in the device's
        // default locale.
        val endMonth = range.end?.month?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: ""
        holder.binding.rangeText.text = "$startMonth ${context.getString(R.string.date_range_till)} $endMonth"

        val checkbox = holder.binding.checkbox
        if (isSelected) {
            checkbox.setImageResource(R.drawable.check_line_24)
            checkbox.imageTintList = ColorStateList.valueOf(MaterialColors.getColor(checkbox, R.attr.colorPrimary))
            checkbox.backgroundTintList = ColorStateList.valueOf(MaterialColors.getColor(checkbox, R.attr.colorPrimary))
        } else {
            // Holders are recycled, so this branch clears the checkmark and resets both tints;
            // without it a reused row would keep the previous row's selected look.
            checkbox.setImageDrawable(null)
            checkbox.imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.color_on_background_12)
            checkbox.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.color_on_background_12)
        }
    }
}

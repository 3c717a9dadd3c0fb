/*
 * Turns the date chosen in a date picker dialog into the filter value of one option.
 */
package app.filter.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.LocalDate
import nu.veldezo.event_core.data.model.FilterOption

/** The date picked for a date filter, handed on as its value (yyyy-MM-dd). */
class ImageOverlayViewHolder(
    private val holder: DatePickerViewHolder,
    private val option: FilterOption,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker counts months from 0, so month 0 becomes 1 here; LocalDate.toString then
        // writes the month and day as two digits each.
        holder.onValueChanged(option.id, LocalDate.of(year, month + 1, dayOfMonth).toString())
    }
}

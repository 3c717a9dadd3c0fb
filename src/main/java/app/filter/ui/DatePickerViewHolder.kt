/*
 * Shows the stored date string in a field that takes no focus. A tap opens Android's
 * DatePickerDialog on that date, and the picked date goes back through onValueChanged with the
 * option's id.
 */
package app.filter.ui

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import filter.FilterItem
import java.time.LocalDate
import events.tracx.cyclehartstichting.R
import ui.layout.ItemParticipantBinding

/** A date filter: a click opens a date picker; the value is the date as yyyy-MM-dd. */
class DatePickerViewHolder(
    @JvmField val binding: ItemParticipantBinding,
    @JvmField val onValueChanged: (String, String?) -> Unit,
) : FilterViewHolder<LocalDate>(binding) {

    override fun bind(item: FilterItem) {
        val option = item.option
        binding.titleTextView.text = option.title
        binding.titleContainer.visibility = View.VISIBLE
        binding.editText.hint = option.placeholder ?: ""
        binding.editText.setText(item.value ?: "")
        binding.editText.isFocusable = false
        binding.editText.setOnClickListener {
            // A missing or unparsable value opens the picker on today.
            val date = item.value?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.now()
            // The dialog counts months from 0 and LocalDate from 1, hence minus 1 here and plus 1
            // in the callback. March is 2 in the dialog and 3 in LocalDate.
            DatePickerDialog(it.context, { _, year, month, day ->
                onValueChanged(option.id, LocalDate.of(year, month + 1, day).toString())
            }, date.year, date.monthValue - 1, date.dayOfMonth).show()
        }
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) = DatePickerViewHolder(
            ItemParticipantBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_text_filter, parent, false)), onValueChanged
        )
    }
}

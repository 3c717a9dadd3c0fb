/*
 * Runs after every text change and compares the text with the placeholder string. The two icons
 * always take opposite states.
 */
package app.filter

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

/**
 * Keeps the icons of the custom period in step with its text: the clear icon while a period is
 * shown, the calendar icon while the placeholder is.
 */
class DateRangeTextWatcher(private val holder: DateRangeViewHolder2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // The placeholder is read from the view's resources, so it matches the text the section
        // shows.
        val placeholder = holder.binding.dateText.context
            .getString(events.tracx.cyclehartstichting.R.string.event_filter_date_range_custom_range_placeholder)
        // Empty text and the placeholder both count as no period.
        val hasRange = !s.isNullOrEmpty() && s.toString() != placeholder
        holder.binding.clearIconImageView.isVisible = hasRange
        holder.binding.iconImageView.isVisible = !hasRange
    }
}

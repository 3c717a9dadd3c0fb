/*
 * Converts the Material picker's pair of epoch milliseconds to UTC times and hands the range to
 * the holder.
 */
package app.filter

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.time.Instant
import java.time.ZoneOffset
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/**
 * The calendar of the date section: the picked days (UTC midnight, as the picker gives them)
 * become the filter's period, from the start of the first day to the end of the last.
 */
class DateRangePickerListener(private val holder: DateRangeViewHolder2) :
    MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: Pair<Long, Long>?) {
        // No selection does nothing, and a missing end day makes the range one day long.
        val first = selection?.first ?: return
        val last = selection.second ?: first
        val start = Instant.ofEpochMilli(first).atZone(ZoneOffset.UTC)
        // For example, picking day 3 to day 5 gives 00:00:00 on day 3 to 23:59:59 on day 5, both
        // in UTC.
        val end = Instant.ofEpochMilli(last).atZone(ZoneOffset.UTC).plusDays(1).minusSeconds(1)
        holder.onDateRangeSelected(DateRange(start, end))
    }
}

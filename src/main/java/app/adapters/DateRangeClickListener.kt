/*
 * Maps a row position to its period; the position must index adapter.items.
 */
package app.adapters

/** Hands the period of the clicked row (by adapter position) to the date range adapter's callback. */
class DateRangeClickListener(private val adapter: DateRangeAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onRangeClick(adapter.items[position])
    }
}

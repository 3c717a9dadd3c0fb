/*
 * Looks up the item at that position in the adapter's current list, so the position must be in
 * range.
 */
package app.events.adapters

/** Hands the sport of the clicked card (by adapter position) to the adapter's click callback. */
class SportClickListener(private val adapter: SportCountAdapter2) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onSportClick(adapter.currentList[position].sport)
    }
}

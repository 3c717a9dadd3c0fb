/*
 * Maps a row position to its sport; the position must index adapter.items.
 */
package app.adapters

/** Hands the sport of the clicked row (by adapter position) to the sport adapter's callback. */
class SportClickListener(private val adapter: SportAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onSportClick(adapter.items[position])
    }
}

/*
 * Looks up the race at the clicked position in the current list; a position outside that list does
 * nothing.
 */
package app.race

/**
 * The click on a race row: hands the race at that position to the adapter's [RaceListAdapter.onRaceClick].
 */
class RaceClickListener(private val adapter: RaceListAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.currentList.getOrNull(position)?.let(adapter.onRaceClick)
    }
}

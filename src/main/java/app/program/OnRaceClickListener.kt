/*
 * Looks up the race at the clicked position in the adapter's current list and passes it to
 * onRaceClick; a position outside that list does nothing.
 */
package app.program

/** A tap on a row of [adapter] passes the race at that position to the adapter's callback. */
class OnRaceClickListener(private val adapter: ProgramRaceAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.currentList.getOrNull(position)?.let(adapter.onRaceClick)
    }
}

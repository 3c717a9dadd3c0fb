/*
 * After the race list is committed, scrolls the race recycler to the selected race; the list and
 * fragment are held, and the kind argument is ignored.
 */
package callbacks

import app.race.display.RaceListItem
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/** Once the race chips are shown, the selected race is scrolled into view. */
class RaceListCommitCallback(
    private val races: List<*>,
    private val fragment: FindParticipantsFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        // Items that are not a RaceListItem never match. With none selected, -1 maps to position
        // 0; a selected race at index 1 scrolls to 2.
        val selected = races.indexOfFirst { (it as? RaceListItem)?.selected == true }
        // The chip for all races comes first, before the races themselves
        fragment.binding.raceRecycler.scrollToPosition(if (selected == -1) 0 else selected + 1)
    }
}

/*
 * A function taking a race, for the programme list. On each tap it resolves the fragment's lazy
 * navigation value and navigates with an action carrying the race id.
 */
package programlist

import app.program.ActionProgramBottomSheetFragmentToTimetableFragment
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment

/** A tap on a race of the programme opens its timetable. */
class RaceClickListener(private val fragment: ProgramBottomSheetFragment) : (Race) -> Unit {
    override fun invoke(race: Race) {
        fragment.fragmentLazy.value.navigate(ActionProgramBottomSheetFragmentToTimetableFragment(race.id))
    }
}

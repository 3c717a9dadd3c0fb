/*
 * Navigation action to the timetable fragment; it passes the race's id as a Long under the
 * "raceId" key, building a fresh Bundle on every read.
 */
package app.program

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionProgramBottomSheetFragmentToTimetableFragment(
    val raceId: Long
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_programBottomSheetFragment_to_timetableFragment

    override val arguments: Bundle
        get() = bundleOf(
            "raceId" to this.raceId,
        )
}

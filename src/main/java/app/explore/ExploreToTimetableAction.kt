/*
 * Navigation directions from explore to the timetable destination, passing the race id as a Long
 * argument.
 */
package app.explore

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ExploreToTimetableAction(val raceId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_explore_to_timetableFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read of arguments.
            val result = Bundle()
            result.putLong("raceId", this.raceId)
            return result
        }

    override fun toString(): String = "ActionExploreToTimetableFragment(raceId=$raceId)"
}

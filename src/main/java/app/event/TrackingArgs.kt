/*
 * Navigation directions for the global tracking action, which put a participant id and a race id
 * into a Bundle. Both ids default to -1 when they are not given.
 */
package app.event

import android.os.Bundle
import events.tracx.cyclehartstichting.R
import androidx.navigation.NavDirections

data class TrackingArgs(
    val participantId: Long = -1L,
    val raceId: Long = -1L,
) : NavDirections {
    override val actionId: Int = R.id.action_global_tracking

    override val arguments: Bundle
        get() = toBundle()

    /**
     * Each call builds and fills a new Bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("participantId", participantId)
        result.putLong("raceId", raceId)
        return result
    }

    override fun toString(): String {
        return "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
    }
}

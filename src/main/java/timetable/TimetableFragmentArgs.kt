/*
 * Converts the timetable arguments to and from a Bundle under raceId and eventId; only raceId is
 * required.
 */
package timetable

import android.os.Bundle
import androidx.navigation.NavArgs
import app.event2.ActiveEventManager

/**
 * The arguments of the timetable screen: the race ([raceId], also its [id]) and the event it
 * belongs to ([eventId], the selected event unless given).
 */
data class TimetableFragmentArgs(
    @JvmField val raceId: Long,
    @JvmField val eventId: Long = ActiveEventManager.selectedEventId,
) : NavArgs {

    /** The id the timetable is kept under: its race's. */
    @JvmField
    val id: Long = raceId

    /**
     * Both keys are always written, so the event id in effect when the args were built survives
     * the round trip.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putLong("raceId", raceId)
        putLong("eventId", eventId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableFragmentArgs {
            bundle.classLoader = TimetableFragmentArgs::class.java.classLoader
            // A bundle without raceId throws IllegalArgumentException.
            require(bundle.containsKey("raceId")) { "Required argument \"raceId\" is missing and does not have an android:defaultValue" }
            // Without eventId in the bundle, the event selected at read time is used, because the
            // default is read from ActiveEventManager on each call.
            return TimetableFragmentArgs(
                raceId = bundle.getLong("raceId"),
                eventId = bundle.getLong("eventId", ActiveEventManager.selectedEventId),
            )
        }
    }
}

/*
 * Narrows the tracked race's loops in three filters and returns the nearest survivor, or null; the
 * session decides whether any loops are candidates at all.
 */
package tracking

import android.location.Location
import java.time.ZonedDateTime
import javax.inject.Inject
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import session.GpsTrackingSession

/**
 * Decides whether a position is a passing of one of the tracked race's timing loops: within the
 * loop's radius, further along the course than the last loop passed, and plausible for the
 * distance covered so far.
 */
class TimelineValidator @Inject constructor(private val session: GpsTrackingSession) {

    fun findMatchingTimeLoop(
        location: Location,
        time: ZonedDateTime,
        lastGpsPassing: LastGpsPassing,
        totalDistance: Double,
    ): TimingLoop? {
        if (!session.isActive) return null
        // Without a chosen race, loops from every race of the active event compete, and a race
        // without markers adds none.
        val loops = session.race?.markers
            ?: session.activeEvent.races.flatMap { it.markers.orEmpty() }
        val last = lastGpsPassing.timingLoop
        // A passing never comes before the last one, in time or along the course.
        if (lastGpsPassing.time != null && time.isBefore(lastGpsPassing.time)) return null
        return loops
            .filter { loop -> last == null || (loop.id != last.id && loop.distance > last.distance) }
            .filter { loop -> loop.type == TimingLoopType.START || last != null || loop.distance <= totalDistance + loop.radius }
            .filter { loop -> distanceTo(location, loop) <= loop.radius }
            .minByOrNull { loop -> distanceTo(location, loop) }
    }

    private fun distanceTo(location: Location, loop: TimingLoop): Float {
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, loop.latitude, loop.longitude, result)
        return result[0]
    }
}

package nu.veldezo.event_core.feature.settings

import androidx.annotation.IdRes
import events.tracx.cyclehartstichting.R

/** The main routes [routing.Navigator] can open, by their destination in the main graph. */
enum class NavRoutes(@IdRes val destinationId: Int) {
    /** The event's home screen, the start of the main graph. */
    HOME(R.id.timeline),
}

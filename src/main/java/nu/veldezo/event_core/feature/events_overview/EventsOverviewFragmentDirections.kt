/*
 * Builds the navigation directions out of the events overview; actionSearch carries no arguments
 * and only names the action to the search screen.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/** The actions that leave the events overview. */
class EventsOverviewFragmentDirections private constructor() {
    companion object {
        /** The event search. */
        fun actionSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.action_events_overview_to_searchEventsFragment)
    }
}

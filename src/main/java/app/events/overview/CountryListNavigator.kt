/*
 * Acts as a no-argument callback that, when invoked, navigates from the events overview fragment's
 * view to the country list destination.
 */
package app.events.overview

import androidx.navigation.findNavController
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment

class CountryListNavigator(val fragment: EventsOverviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findNavController().navigate(R.id.action_events_overview_to_countryListFragment)
    }
}

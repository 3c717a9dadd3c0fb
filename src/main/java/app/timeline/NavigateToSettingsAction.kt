/*
 * Callable action that moves from the timeline fragment to the settings screen through its
 * navigation controller.
 */
package app.timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

import events.tracx.cyclehartstichting.R

class NavigateToSettingsAction(
    private val fragment: TimelineFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.navController.navigate(R.id.action_timeline_to_settingsFragment)
    }
}

/*
 * Callable action that navigates from the timeline fragment to the find-participants screen
 * through its navigation controller.
 */
package app.timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

import events.tracx.cyclehartstichting.R

class NavigateToFindParticipantsAction(
    private val fragment: TimelineFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.navController.navigate(R.id.action_timeline_to_findParticipantsFragment)
    }
}

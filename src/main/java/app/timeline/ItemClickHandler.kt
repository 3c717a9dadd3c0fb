/*
 * Handles a tap on a timeline item. A participant, or a profile linked to a participant, opens
 * that participant's screen; a profile without a participant opens the profile screen.
 */
package app.timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

import events.tracx.cyclehartstichting.R

import app.coroutines.navigateToParticipant

class ItemClickHandler(
    private val fragment: TimelineFragment
) : Function1<Any, Unit> {
    override fun invoke(item: Any) {
        // Any other item type matches no branch, and nothing happens.
        when (item) {
            is Participant -> fragment.navController.navigateToParticipant(item.id)
            is Profile -> {
                val participant = item.participant
                if (participant != null) {
                    fragment.navController.navigateToParticipant(participant.id)
                } else {
                    fragment.navController.navigate(R.id.action_timeline_to_profile)
                }
            }
        }
    }
}

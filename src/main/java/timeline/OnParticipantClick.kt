/*
 * Builds TrackingArgs from the participant's id and race id and navigates with it; nothing else of
 * the update is read.
 */
package timeline

import app.event.TrackingArgs
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** "Follow live" on a started participant opens the live map on that participant. */
class OnParticipantClick(private val fragment: TimelineFragment) : (ListUpdate.ParticipantStarted) -> Unit {
    override fun invoke(update: ListUpdate.ParticipantStarted) {
        val participant = update.participant
        fragment.navController.navigate(TrackingArgs(participant.id, participant.raceId))
    }
}

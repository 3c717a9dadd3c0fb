/*
 * Turns a tap on a finder row into navigation: it checks that the item is a participant and passes
 * that participant's own directions to navigateSafe on the fragment's navigation host.
 */
package app.participants

import app.coroutines.navigateSafe
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * A click on a participant row of the participant finder: opens the participant's detail sheet.
 */
class ParticipantClickListener(private val fragment: FindParticipantsFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Any item that is not a Participant is ignored, so the listener can serve a list with
        // mixed row types.
        val participant = item as? Participant ?: return
        fragment.navigationHost.navigateSafe(participant.getDirections())
    }
}

/*
 * Turns a tap on a search result into navigation: the item must be a participant, and that
 * participant's own directions go to navigateSafe.
 */
package app.participants

import app.coroutines.navigateSafe
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * A click on a participant row of the search: opens the participant's detail sheet.
 */
class SearchParticipantClickListener(private val fragment: SearchParticipantsFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val participant = item as? Participant ?: return
        // Here the navigation host is read through value, unlike the finder's listener, which uses
        // the host directly.
        fragment.navigationHost.value.navigateSafe(participant.getDirections())
    }
}

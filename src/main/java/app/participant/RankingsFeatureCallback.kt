/*
 * A function object that wires one button to a MultiClickListener built from the fragment and the
 * participant.
 */
package app.participant

import android.view.View
import app.dialog.MultiClickListener
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/**
 * Sets up the rankings button of a finished participant: it opens the ranking list on the
 * participant's race (MultiClickListener kind 4).
 */
class RankingsFeatureCallback(
    private val fragment: ParticipantDetailAfterFragment,
    private val participant: Participant,
) : (View) -> Unit {
    override fun invoke(button: View) {
        // setOnClickListener replaces any listener already on the button, so calling this again
        // does not stack handlers.
        button.setOnClickListener(MultiClickListener(fragment, participant, 4))
    }
}

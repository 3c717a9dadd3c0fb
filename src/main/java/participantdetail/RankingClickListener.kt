/*
 * Applied to a button, it sets a FragmentClickListener of kind 5 that holds the fragment and the
 * participant. What happens on click is decided there.
 */
package participantdetail

import android.view.View
import app.dialog.FragmentClickListener
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Sets up the rankings button of a racing participant: it opens the ranking list on the
 * participant's race (FragmentClickListener kind 5).
 */
class RankingClickListener(
    private val fragment: ParticipantDetailDuringFragment,
    private val participant: Participant,
) : (View) -> Unit {
    override fun invoke(button: View) {
        button.setOnClickListener(FragmentClickListener(fragment, participant, 5))
    }
}

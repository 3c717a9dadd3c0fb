/*
 * A function applied to a button view. It installs a click listener that navigates with the
 * fragment's nav controller to tracking arguments built from the participant's id and race id. The
 * nav controller is resolved through the lazy value only when the button is clicked.
 */
package participantdetail

import android.view.View
import app.coroutines.CoroutineLauncher
import app.event.TrackingArgs
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Sets up the live tracking button of a racing participant: it opens the live map on the
 * participant and their race.
 */
class ImageOverlayViewHolder(
    private val participant: Participant,
    private val fragment: ParticipantDetailDuringFragment,
) : (View) -> Unit {
    override fun invoke(button: View) {
        button.setOnClickListener {
            CoroutineLauncher.navigate(
                fragment.navControllerLazy.value,
                TrackingArgs(participant.id, participant.raceId)
            )
        }
    }
}

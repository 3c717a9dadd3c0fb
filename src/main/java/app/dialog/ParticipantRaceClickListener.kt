/*
 * Reads the profile's participant at click time and navigates the fragment's NavController,
 * through navigateSafe, to the global participant detail action with that participant's id.
 */
package app.dialog

import android.view.View
import app.coroutines.navigateSafe
import app.event.ActionGlobalParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * A participant's header action once the start number is linked to a race: opens the
 * participant's own detail sheet (race, results, tracking). [kind] is the merged listener's kind.
 */
class ParticipantRaceClickListener(
    private val fragment: EventProfileFragment,
    private val profile: Profile,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A profile with no participant makes the click do nothing.
        val participant = profile.participant ?: return
        fragment.navController.navigateSafe(ActionGlobalParticipantDetailBottomSheetFragment(participant.id))
    }
}

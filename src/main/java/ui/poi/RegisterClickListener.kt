/*
 * Handles a press on the race detail button for one fixed race: it opens registration before the
 * race and goes to find participants during or after it.
 */
package ui.poi

import android.view.View
import app.coroutines.CoroutineLauncher
import app.ui.dispatch.openUrl as openRegistration
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

class RegisterClickListener(
    val race: Race,
    private val fragment: RaceDetailBottomSheetFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other state does nothing.
        when (race.state) {
            RaceState.BEFORE -> {
                // The URL may be null, and RaceObserver hides the button before the race when it
                // is.
                openRegistration(fragment, race.registrationUrl)
            }
            RaceState.DURING, RaceState.AFTER -> {
                CoroutineLauncher.navigate(R.id.action_race_detail_to_findParticipantsFragment, fragment.navController)
            }
            else -> {}
        }
    }
}

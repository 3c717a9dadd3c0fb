/*
 * Sets the button's visibility from the profile captured at construction. A missing participant or
 * race makes the comparison false, so the button stays hidden.
 */
package app.profile

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState

/**
 * Runs on the share-result button once live tracking is known to be on: the button shows only
 * when the profile's participant has finished (its race is over).
 */
class ShareResultFeatureCallback(private val profile: Profile) : (View) -> Unit {
    override fun invoke(view: View) {
        view.isVisible = profile.participant?.race?.state == RaceState.AFTER
    }
}

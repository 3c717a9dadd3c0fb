/*
 * Receives the header row view and sets its visibility from the profile captured at construction;
 * a null event settings or a null role both hide the row.
 */
package app.profile

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Profile

/**
 * Runs on the header action row once live tracking is known to be on: the row stays shown only
 * when the profile has a role in the event, which decides what the row does.
 */
class ProfileActionFeatureCallback(private val profile: Profile) : (View) -> Unit {
    override fun invoke(view: View) {
        view.isVisible = profile.eventSettings?.role != null
    }
}

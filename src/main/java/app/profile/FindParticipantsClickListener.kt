/*
 * Each click sets the view model's findParticipantsClick flag through setTrue; opening the search
 * is left to the code that observes the flag.
 */
package app.profile

import android.view.View
import app.ui.dispatch.setTrue
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * A supporter's header action: asks the profile tab to open the participant search. [kind] is
 * the merged listener's kind.
 */
class FindParticipantsClickListener(
    private val fragment: EventProfileFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.findParticipantsClick.setTrue()
    }
}

/*
 * One object serves as both the pull-to-refresh listener and the share button's click listener of
 * the event profile screen. A refresh goes to the view model; a click goes to the nav controller
 * with the participant id of the profile captured at construction.
 */
package app.profile

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coroutines.navigateSafe
import app.event.ActionGlobalShareResultFragment
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * The event profile's actions for the [profile] shown: pulling to refresh loads the profile
 * again; as a click it opens the share-result screen of the profile's participant.
 */
class ShareResultAction(
    private val fragment: EventProfileFragment,
    private val profile: Profile,
) : SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

    override fun onClick(view: View) {
        // A profile without a participant makes the click do nothing, because the profile is the
        // one given at construction, not a newly read one.
        val participant = profile.participant ?: return
        fragment.navController.navigateSafe(ActionGlobalShareResultFragment(participant.id))
    }
}

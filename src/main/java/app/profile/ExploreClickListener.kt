/*
 * Forwards each click to a new EventProfileClickListener built with the same fragment and kind, so
 * this class holds none of the explore behaviour itself.
 */
package app.profile

import android.view.View
import nu.veldezo.event_core.feature.profile.EventProfileFragment

/**
 * A follower's header action: opens the explore screen (mode 1 of [EventProfileClickListener]).
 * [kind] is the merged listener's kind.
 */
class ExploreClickListener(
    private val fragment: EventProfileFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        EventProfileClickListener(fragment, kind).onClick(view)
    }
}

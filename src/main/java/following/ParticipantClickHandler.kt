/*
 * Invoked with the adapter but uses only the fragment, showing the empty state when the
 * participants adapter has no items.
 */
package following

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.following.FollowingFragment

/** Once the followed participants are shown, the empty state shows only when there are none. */
class ParticipantClickHandler(private val fragment: FollowingFragment) : (Any) -> Unit {
    override fun invoke(adapter: Any) {
        // Without a view the binding cannot be used, so the call returns early.
        if (fragment.view == null) return
        fragment.binding.emptyStateView.root.isVisible = fragment.participantsAdapter.itemCount == 0
    }
}

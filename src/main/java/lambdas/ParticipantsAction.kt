/*
 * Shows the per-sport stats list only when the list given to the constructor is not empty. The
 * kind argument is ignored.
 */
package lambdas

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** Once the per-sport statistics are in the list, the list shows only when there are any. */
class ParticipantsAction(
    private val fragment: ParticipantDetailAfterFragment,
    private val participants: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        // Without a view the binding cannot be used, so the call returns early.
        if (fragment.view == null) return
        fragment.binding.multisportStatsRecycler.isVisible = participants.isNotEmpty()
    }
}

/*
 * Runs after a participant's splits are submitted to the list. It shows the splits view only when
 * the list is non-empty.
 */
package app.callbacks

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/** Once a racing participant's splits are in the list, the list shows only when there are any. */
class SplitsSubmitRunnable(
    private val fragment: ParticipantDetailDuringFragment,
    private val splits: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        // A posted runnable can run after the fragment's view is gone; in that case it does
        // nothing.
        if (fragment.view == null) return
        fragment.binding.splits.isVisible = splits.isNotEmpty()
    }
}

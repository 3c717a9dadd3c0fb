/*
 * Posted work that may run after the fragment's view is gone; both split views follow one
 * emptiness check.
 */
package tasks

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** Once a finished participant's splits are in the list, the list shows only when there are any. */
class SplitsRunnable(
    private val fragment: ParticipantDetailAfterFragment,
    private val splits: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        // Without a view, the binding is left untouched and the call does nothing.
        if (fragment.view == null) return
        fragment.binding.splits.isVisible = splits.isNotEmpty()
        fragment.binding.splitsStartTime.isVisible = splits.isNotEmpty()
    }
}

/*
 * A Runnable posted for the event sheet that asks the sports flow and its container to lay out
 * again.
 */
package eventdetail

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/**
 * Runs once the new sport chips of the event sheet are attached: the flow lays them out again, now
 * that they have been measured.
 */
class SportsFlowCallback(private val fragment: EventDetailBottomSheetFragment) : Runnable {
    override fun run() {
        // The sheet's view may be gone by the time this runs, and binding is read only after this
        // check.
        if (fragment.view == null) return
        fragment.binding.sportsFlow.requestLayout()
        fragment.binding.sportsContainer.requestLayout()
    }
}

/*
 * kind is fixed at construction and picks the branch; every kind other than 0 is the spinner case.
 */
package timeline

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * kind 0: the data of an event changed elsewhere in the app; the timeline of that event reloads.
 * kind 1: a further page of updates is loading; the refresh spinner shows meanwhile.
 */
class TimelineLoadingObserver(private val fragment: TimelineFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value is compared by equality with the view model's eventId; emissions for other
            // events are ignored.
            0 -> if (value == fragment.timelineViewModel.eventId) fragment.timelineViewModel.refresh()
            else -> {
                val refreshing = fragment.timelineViewModel.state.value == true
                // The spinner is on when either the view model state or the emitted value is true;
                // a null or false value leaves it to the state alone.
                fragment.binding.swipeRefreshLayout.isRefreshing = refreshing || value == true
            }
        }
    }
}

/*
 * A function object the pager calls with a participant; it forwards that participant to the
 * fragment's view model and keeps no state.
 */
package tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** The participant paged to below the map becomes the map's selection. */
class PagerChangeListener(private val fragment: TrackingMapFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        fragment.viewModel.setSelection(participant)
    }
}

/*
 * Observes a nullable location and pushes it into the sheet's point-of-interest adapter.
 */
package ui.poi

import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

/** The user's position: the points of interest show their distance from it. */
class RaceDetailObserver(private val fragment: RaceDetailBottomSheetFragment) : Observer<LatLng?> {
    override fun onChanged(value: LatLng?) {
        val adapter = fragment.poiAdapter
        adapter.userLocation = value
        // Every row's distance depends on the location, so all rows are rebound; a null value is
        // passed on as well.
        adapter.notifyDataSetChanged()
    }
}

/*
 * Acts as the tap handler for a point of interest: it sends the point's coordinates as a fragment
 * result and closes the sheet.
 */
package ui.poi

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

/**
 * A tapped point of interest: the sheet closes and the tracking map below it moves to the point.
 */
class PoiItemListener(private val fragment: RaceDetailBottomSheetFragment) : (Poi) -> Unit {
    override fun invoke(poi: Poi) {
        // The result goes to the sheet's parent fragment manager; a listener there registered for
        // KEY_POI_SELECTED reads the coordinates under these latitude and longitude keys.
        fragment.setFragmentResult(
            KEY_POI_SELECTED,
            bundleOf(KEY_LATITUDE to poi.latitude, KEY_LONGITUDE to poi.longitude),
        )
        fragment.dismiss()
    }

    /**
     * The receiver must use these same strings to find the result and its values.
     */
    companion object {
        const val KEY_POI_SELECTED = "key_poi_selected"
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
    }
}

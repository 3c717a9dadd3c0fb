/*
 * Sets the toolbar's race selection menu item title whenever a non-null title arrives; a null
 * title leaves the current one unchanged.
 */
package tracking

import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class TrackingTitleObserver(
    private val fragment: TrackingMapFragment
) : Observer<String?> {

    override fun onChanged(title: String?) {
        if (title != null) {
            val selectRaceItem = fragment.binding.toolbar.menu.findItem(R.id.race_select)
            selectRaceItem.title = title
        }
    }
}

/*
 * Builds the navigation action from the event detail bottom sheet to the filtered events map,
 * packing an optional filter preset and an event id into the argument bundle.
 */
package app.eventdetail

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.EventFilterPreset

data class ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1,
) : NavDirections {
    override val actionId: Int get() = R.id.action_eventDetailBottomSheetFragment_to_eventsFilterMapFragment

    override val arguments: Bundle get() =
        Bundle().apply {
            // The preset is stored as Parcelable if its class implements Parcelable, otherwise as
            // Serializable; if it is neither, no "filterPreset" key is written at all.
            if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                putParcelable("filterPreset", this@ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment.filterPreset as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                putSerializable("filterPreset", this@ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment.filterPreset as Serializable?)
            }

            putLong("eventId", this@ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment.eventId)
        }
}

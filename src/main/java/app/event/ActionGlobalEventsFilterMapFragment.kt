/*
 * Navigation action to the events filter map that carries an optional filter preset and an event
 * id. The Bundle is rebuilt on every read of arguments.
 */
package app.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

data class ActionGlobalEventsFilterMapFragment(
    val filterPreset: EventFilterPreset?,
    val eventId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_eventsFilterMapFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The preset is stored as a Parcelable if its class implements Parcelable, otherwise
            // as a Serializable; if it is neither, the "filterPreset" key is left out while
            // "eventId" is still written.
            if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                bundle.putParcelable("filterPreset", this.filterPreset as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                bundle.putSerializable("filterPreset", this.filterPreset as Serializable?)
            }

            bundle.putLong("eventId", this.eventId)
            return bundle
        }

    /**
     * The no-argument form gives a null preset and an eventId of -1L.
     */
    constructor() : this(null, -1L)
}

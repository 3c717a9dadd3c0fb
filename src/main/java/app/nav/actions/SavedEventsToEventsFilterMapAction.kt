/*
 * Carries the navigation from saved events to the events filter map, packing an optional filter
 * preset and an event id into the destination's arguments.
 */
package app.nav.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * eventId defaults to -1 and is written to the bundle either way.
 */
data class SavedEventsToEventsFilterMapAction(val filterPreset: EventFilterPreset? = null, val eventId: Long = -1) : NavDirections {
  override val actionId = R.id.action_saved_events_to_eventsFilterMapFragment

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      
        // The preset goes under filterPreset as a Parcelable or a Serializable, whichever its
        // class implements; if it implements neither, that key is not added.
        if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
          bundle.putParcelable("filterPreset", filterPreset)
        } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
          bundle.putSerializable("filterPreset", filterPreset as Serializable?)
        }
      
      bundle.putLong("eventId", eventId)
      return bundle
    }

  override fun toString(): String =
    "ActionSavedEventsToEventsFilterMapFragment(filterPreset=$filterPreset, eventId=$eventId)"
}

/*
 * Reads the detail sheet's event id from a navigation Bundle, accepting either of two keys, and
 * always writes it back under "eventId".
 */
package nu.veldezo.event_core.feature.event_detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the event detail sheet: the event to show.
 */
data class EventDetailBottomSheetFragmentArgs(
    @JvmField val eventId: Long,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("eventId", eventId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailBottomSheetFragmentArgs {
            bundle.classLoader = EventDetailBottomSheetFragmentArgs::class.java.classLoader
            // The global action (app.event.ActionGlobalEventDetailBottomSheetFragment) passes the
            // id under "id".
            val key = if (bundle.containsKey("eventId")) "eventId" else "id"
            require(bundle.containsKey(key)) {
                "Argument \"eventId\" is missing and does not have an android:defaultValue"
            }
            return EventDetailBottomSheetFragmentArgs(bundle.getLong(key))
        }
    }
}

/*
 * Lists the app features that an event can switch on, each with a string resource for its title.
 * Moshi maps the feature names in an event's data onto these values through the Json names.
 * applyIfEnabled runs code only when the feature flags have the feature on.
 */
package nu.veldezo.event_core.global

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import app.features.FeatureFlags
import events.tracx.cyclehartstichting.R

/**
 * The parts of the app an event can switch on; an event lists its features by these names.
 * Whether one is on for the current event is the feature flags' business (applyIfEnabled and
 * the view helpers of app.features go with them).
 */
enum class Feature(@StringRes val title: Int) {
    @Json(name = "live_tracking") LIVE_TRACKING(R.string.general_live_tracking),
    @Json(name = "rankings") RANKINGS(R.string.main_tab_ranking),
    @Json(name = "gps_tracking") GPS_TRACKING(R.string.notification_channel_name_gps_tracking);

    /** Runs [block] only when this feature is on for the selected event. */
    fun applyIfEnabled(block: () -> Unit) {
        // The block runs at once on the caller's thread. When the flag is off, nothing happens.
        if (FeatureFlags.isEnabled(this)) block()
    }
}

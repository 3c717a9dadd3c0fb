/*
 * Maps each events overview section to its title string resource and to whether its header shows
 * an arrow.
 */
package nu.veldezo.event_core.feature.events_overview.model

import androidx.annotation.StringRes
import events.tracx.cyclehartstichting.R

enum class EventsOverviewHeaderType(
    @StringRes val titleRes: Int,
    val showArrow: Boolean
) {
    /**
     * SPORTS is the only section whose header shows no arrow.
     */
    SPORTS(R.string.events_overview_header_sports, false),
    TODAY(R.string.events_overview_header_today, true),
    UPCOMING(R.string.events_overview_header_upcoming, true),
    FINISHED(R.string.events_overview_header_finished, true)
}

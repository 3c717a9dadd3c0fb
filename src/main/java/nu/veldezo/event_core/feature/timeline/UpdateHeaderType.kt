/*
 * Maps each section header of the timeline list to the string resource of its title.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.annotation.StringRes
import events.tracx.cyclehartstichting.R

/** The section headers of the timeline list; each names the rows under it. */
enum class UpdateHeaderType(@StringRes val title: Int) {
    SHORTCUTS(R.string.timeline_header_shortcuts),
    UPDATES(R.string.timeline_header_updates),
}

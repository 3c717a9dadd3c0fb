/*
 * Names the two groups of the notification list, each with the string resource of its heading.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import events.tracx.cyclehartstichting.R

/** The groups of the notification list: the last hour, and before. */
enum class NotificationHeader(@StringRes val title: Int) {
    RECENT(R.string.notifications_header_recent),
    EARLIER(R.string.notifications_header_earlier),
}

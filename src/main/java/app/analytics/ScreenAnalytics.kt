/*
 * Ties one screen's name to a Tracker that sends events through AnalyticsHelper's wrapper.
 * trackView builds the view event from the screen name.
 */
package app.analytics

import analytics.AnalyticsHelper

/**
 * One screen's analytics: [tracker] sends the screen's events, [trackView] reports that the
 * screen was shown ("<screen>_view").
 */
class ScreenAnalytics(helper: AnalyticsHelper, private val screenName: String) {

    @JvmField
    val tracker = Tracker(helper)

    /** [tracker], under the name some callers use. */
    @JvmField
    val logger = tracker

    fun trackView() {
        // For example, a screenName of "profile" sends "profile_view" with an empty Bundle,
        // because Basic() has no id.
        tracker.track(AnalyticsEvent("${screenName}_view", AnalyticsParams.Basic()))
    }

    /** Sends events to the app's analytics provider. */
    class Tracker(private val helper: AnalyticsHelper) {
        fun track(event: AnalyticsEvent) {
            // The event's params become a Bundle here, at send time.
            helper.wrapper.logEvent(event.name, event.params.toBundle())
        }

        fun log(event: AnalyticsEvent) = track(event)
    }
}

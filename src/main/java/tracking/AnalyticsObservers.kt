/*
 * Wraps the given helper in one tracker; each logFavoritesClick call sends one event with a fixed
 * name and basic parameters through it.
 */
package tracking

import analytics.AnalyticsHelper
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics

/**
 * A screen's analytics, as the screens that read it under this name hold it: [tracker] sends its
 * events.
 */
class AnalyticsObservers(helper: AnalyticsHelper) {
    @JvmField
    val tracker = ScreenAnalytics.Tracker(helper)

    /** The live tracking map's favourites button was tapped. */
    fun logFavoritesClick() {
        tracker.track(AnalyticsEvent("live_tracking_click_favorites", AnalyticsParams.Basic()))
    }
}

/*
 * Sends a fixed event name, and calls params again on each track, so every view carries the values
 * current at that moment.
 */
package app.analytics

/**
 * The screen-view event of one screen; [track] sends it, each time the screen is shown.
 */
class ScreenTracker(
    private val tracker: ScreenAnalytics.Tracker,
    private val eventName: String,
    private val params: () -> AnalyticsParams,
) {
    fun track() = tracker.track(AnalyticsEvent(eventName, params()))
}

package app.article.ui

import analytics.AnalyticsHelper
import app.analytics.AnalyticsEvent
import app.analytics.ScreenAnalytics
import nu.veldezo.shared.analytics.Analytics

/**
 * A screen's access to analytics; [logger] (also reachable as [dispatcher]) sends its events.
 */
class AnalyticsTracker private constructor(val analytics: Analytics, helper: AnalyticsHelper?) {

    constructor(analytics: Analytics) : this(analytics, null)

    constructor(helper: AnalyticsHelper) : this(Analytics(helper.context), helper)

    @JvmField
    val logger = Sender(analytics, helper?.let { ScreenAnalytics.Tracker(it) })

    @JvmField
    val dispatcher = logger

    /** Sends one event to the analytics provider. */
    class Sender(private val analytics: Analytics?, private val tracker: ScreenAnalytics.Tracker?) {
        fun log(event: AnalyticsEvent) {
            analytics?.logEvent(event) ?: tracker?.track(event)
        }

        fun dispatch(event: AnalyticsEvent) = log(event)
    }
}

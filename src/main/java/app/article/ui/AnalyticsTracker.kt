/*
 * Wraps an Analytics instance in a Sender that logs events. dispatcher and logger refer to the
 * same Sender.
 */
package app.article.ui

import analytics.AnalyticsHelper
import app.analytics.AnalyticsEvent
import nu.veldezo.shared.analytics.Analytics

/**
 * A screen's access to analytics; [logger] (also reachable as [dispatcher]) sends its events.
 */
class AnalyticsTracker(val analytics: Analytics) {

    /**
     * Builds the Analytics from the helper's context.
     */
    constructor(helper: AnalyticsHelper) : this(Analytics(helper.context))

    @JvmField
    val logger = Sender(analytics)

    @JvmField
    val dispatcher = logger

    /** Sends one event to the analytics provider. */
    class Sender(private val analytics: Analytics) {
        fun log(event: AnalyticsEvent) {
            analytics.logEvent(event)
        }

        /**
         * Identical to log.
         */
        fun dispatch(event: AnalyticsEvent) = log(event)
    }
}

package app.article.ui

import nu.veldezo.shared.analytics.Analytics

/**
 * A screen's access to analytics.
 */
class AnalyticsTracker(val analytics: Analytics)

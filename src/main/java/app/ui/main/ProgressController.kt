/*
 * Writes two analytics user properties through the one shared AnalyticsHelper wrapper, each stored
 * as the text of its Boolean.
 */
package app.ui.main

import analytics.AnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the analytics user properties of the person using the app up to date.
 */
@Singleton
class ProgressController @Inject constructor(@JvmField val analytics: AnalyticsHelper) {

    fun setLoggedIn(loggedIn: Boolean) {
        // For example, setLoggedIn(true) sets logged_in to "true".
        analytics.wrapper.setUserProperty("logged_in", loggedIn.toString())
    }

    /** False once the person logged out: their participant properties no longer apply. */
    fun setActive(active: Boolean) {
        analytics.wrapper.setUserProperty("active", active.toString())
    }
}

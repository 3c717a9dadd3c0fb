/*
 * Sends named events with optional parameters to Firebase Analytics; log, logEvent and track are
 * the same call.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The account screens' analytics: each user step is one Firebase event without parameters
 * ("register_click_register", "register_failed_email", ...).
 */
class AppAnalytics(context: Context) {
    /**
     * Taking the application context keeps this object from holding on to an Activity.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    /**
     * With null params, the event is logged with its name only.
     */
    fun log(event: String, params: Bundle? = null) {
        firebaseAnalytics.logEvent(event, params)
    }

    /** As [log]. */
    fun logEvent(event: String, params: Bundle?) = log(event, params)

    /** As [log]. */
    fun track(event: String, params: Bundle?) = log(event, params)
}

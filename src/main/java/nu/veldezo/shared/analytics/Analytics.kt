/*
 * Wraps Firebase Analytics. logEvent passes an event's name, and its parameters as a Bundle, to
 * Firebase.
 */
package nu.veldezo.shared.analytics

import android.content.Context
import app.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends analytics events to the providers the app uses.
 */
class Analytics(context: Context) {
    /**
     * getInstance returns the app-wide Firebase instance, so every Analytics object shares it.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, event.params.toBundle())
    }

    enum class Provider { FIREBASE }
}

/*
 * Turns the launch intent into a startup state and holds the analytics tracker for the splash
 * screen.
 */
package nu.veldezo.event_core.feature.splash

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.article.ui.AnalyticsTracker
import nu.veldezo.shared.analytics.Analytics

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    val analyticsTracker = AnalyticsTracker(Analytics(application))

    /**
     * Reads the launch intent: a tapped push notification carries the event's id as the string
     * extra "event_id"; without one, MainActivity picks the event itself.
     */
    fun handleIntent(intent: Intent?): LiveData<StartupState?> {
        // A null intent, a missing extra or a non-numeric value all give null. For example, "42"
        // gives SelectedEvent(42), while "abc" gives null.
        val eventId = intent?.getStringExtra("event_id")?.toLongOrNull()
        // The LiveData holds its value from the start, so an observer gets it at once. Null means
        // the intent named no event.
        return MutableLiveData(eventId?.let { StartupState.SelectedEvent(it) })
    }
}

/*
 * Shows the system splash screen while the activity starts, logs an app-open analytics event and
 * stores the app name as a Firebase user property. It then hands the launch intent to the view
 * model and observes the returned result with a shortcut action listener, tied to this activity's
 * lifecycle.
 */
package nu.veldezo.event_core.feature.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import events.tracx.cyclehartstichting.R
import listeners.ShortcutListActionListener
import ui.layout.ActivitySplashBinding
import nu.veldezo.shared.analytics.Analytics
import splash.BaseActivity

/**
 * Entry activity that shows the splash screen and handles the launch intent
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * Inflated on first access without locking, which is enough because only main-thread lifecycle
     * code touches it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySplashBinding.inflate(layoutInflater) }

    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate so the splash theme is applied before
        // the window is set up.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs on every onCreate, so a configuration change that recreates the activity logs
        // another app_open.
        viewModel.analyticsTracker.analytics.logEvent(AnalyticsEvent("app_open", AnalyticsParams.AppOpen))

        // Store the app name as a Firebase user property
        val appName = getString(R.string.app_name)
        val analyticsManager = viewModel.analyticsTracker.analytics
        if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            analyticsManager.firebaseAnalytics.setUserProperty("app_name", appName)
        }

        // Observing with this activity as lifecycle owner delivers results only while it is
        // started and drops the observer on destroy.
        viewModel.handleIntent(intent).observe(this, ShortcutListActionListener(this, 5))
    }
}

/*
 * The Hilt application. Hilt calls setUp during super.onCreate, filling EventBaseApplication's
 * fields with DataModule's singletons, and onCreate then starts Koin with the account module. The
 * order matters: AppContext is set before the shared start-up can read it, and Koin starts last
 * because its repository module reaches into the Hilt component.
 */
package events.tracx.cyclehartstichting

import app.AppContext
import app.config.ConfigBridge
import app.event.EventBaseApplication
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.squareup.moshi.Moshi
import dagger.hilt.android.HiltAndroidApp
import di.KoinGlobals
import di.sportIdModule
import javax.inject.Inject

/**
 * The app's Application: this event's configuration, then the shared start-up of EventBaseApplication.
 */
@HiltAndroidApp(EventBaseApplication::class)
class EventApplication : Hilt_EventApplication() {

    /**
     * Hilt calls this in super.onCreate, before EventBaseApplication's start-up reads the three: the
     * app and the screens share one instance of each.
     */
    @Inject
    fun setUp(configBridge: ConfigBridge, bugsnagOkHttpPlugin: BugsnagOkHttpPlugin, moshi: Moshi) {
        this.configBridge = configBridge
        this.bugsnagOkHttpPlugin = bugsnagOkHttpPlugin
        this.moshi = moshi
    }

    override fun onCreate() {
        // Set before super.onCreate runs the shared start-up that may use it.
        AppContext.context = this
        // Injection and the Hilt component are ready after this call, which the Koin start below
        // relies on.
        super.onCreate()
        // The account screens take their dependencies from Koin
        KoinGlobals.start(this, sportIdModule)
    }
}

package di

import androidx.lifecycle.j0_2
import analytics.AnalyticsHelper
import app.config.ConfigBridge
import listeners.ProfileSetupListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the screens' @Inject fields ask for beyond the data layer. */
@Module
@InstallIn(SingletonComponent::class)
object ScreenModule {
    /** The feedback mail of the settings screen (j0_2's ConfigBridge kind). */
    @Provides
    fun feedbackMail(configBridge: ConfigBridge): j0_2 = j0_2(configBridge)

    /** Told when the profile setup is done: reports it to the app's analytics. */
    @Provides
    fun profileSetupListener(analytics: AnalyticsHelper): ProfileSetupListener = ProfileSetupListener { profile ->
        analytics.wrapper.logEvent(
            "profile_setup_finished",
            android.os.Bundle().apply { putString("role", profile.eventSettings?.role?.name) },
        )
    }
}

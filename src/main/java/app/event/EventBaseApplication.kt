/*
 * Base application that sets up process-wide services once in onCreate, before any screen runs. It
 * covers core setup and its handler, shared preference stores, optional Firebase, Bugsnag error
 * reporting, Timber logging, background TrueTime sync, networking, storage, the active event,
 * image loading, notification channels, a device identifier and the night mode. A subclass
 * supplies the configuration bridge, the Bugsnag OkHttp plugin and the Moshi instance through
 * lateinit fields that onCreate reads. Several later steps depend on earlier ones, such as
 * preference stores being assigned before they are read.
 */
package app.event

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.auth.AuthStore
import app.event2.ActiveEventManager
import app.helpers.ShareHelper
import app.ui.dispatch.putPreferenceValue
import coil.Coil
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.instacart.library.truetime.TrueTime
import com.squareup.moshi.Moshi
import app.config.ConfigBridge
import database.coroutines.RoomCoroutineUtils
import l4.NetworkErrors
import events.tracx.cyclehartstichting.R
import handler.CoreHandler
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.net.ssl.SSLContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import locator.ServiceLocator
import timber.log.Timber.DebugTree as LogTree
import network.NetworkManager
import nu.veldezo.event_core.data.model.AppAppearance
import app.preferences.AppPreferences
import settings.CoreSettings
import setup.CoreSetup
import setup.CoreSetupState
import storage.StorageConfig
import storage.StorageManager
import timber.log.Timber

/**
 * Subclasses must assign all three lateinit fields before this onCreate runs, for example before
 * calling super.onCreate(); reading one that is unset throws UninitializedPropertyAccessException.
 */
abstract class EventBaseApplication : Application() {

    /** Provides configuration info */
    lateinit var configBridge: ConfigBridge

    /** Plugin added to the Bugsnag configuration */
    lateinit var bugsnagOkHttpPlugin: BugsnagOkHttpPlugin

    /** Shared moshi instance */
    lateinit var moshi: Moshi

    override fun onCreate() {
        super.onCreate()

        // Only on Android 7.0 (API 24), this tries to update the security provider through Play
        // services; each failure is printed and startup goes on without it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                SSLContext.getInstance("TLSv1.2")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            try {
                ProviderInstaller.installIfNeeded(this)
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }
        }

        // The same handler instance is registered with core setup, which is built from settings
        // wrapping configBridge, and is also published in CoreSetupState.
        val coreSetup = CoreSetup(this, CoreSettings(configBridge))
        val coreHandler = CoreHandler()
        coreSetup.register(coreHandler)
        CoreSetupState.handler = coreHandler

        // These stores must be set here, before the auth token and identifier checks further down
        // read them; the "should_backup" store is kept separate from the default one.
        AuthStore.defaultPreferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        AuthStore.shouldBackupPreferences = getSharedPreferences("should_backup", Context.MODE_PRIVATE)
        AuthStore.moshi = ServiceLocator.moshi
        RoomCoroutineUtils.adapter = ServiceLocator.moshi

        // Firebase is only initialized when the configuration enables Google Analytics.
        if (configBridge.googleAnalyticsEnabled) initFirebase()

        // Bugsnag loads its base configuration from the app manifest. Before starting, it limits
        // in-project frames to these packages, turns off NDK crash reports, attaches the OkHttp
        // plugin and reports as production.
        val bugsnagConfig = Configuration.load(this)
        bugsnagConfig.projectPackages = setOf(
            "nu.veldezo.eventapp",
            "nu.veldezo.event_core",
            "nu.veldezo.shared",
            "nu.veldezo.sportid",
            "nu.veldezo.location"
        )
        bugsnagConfig.enabledErrorTypes.ndkCrashes = false
        bugsnagConfig.addPlugin(bugsnagOkHttpPlugin)
        bugsnagConfig.releaseStage = "production"
        Bugsnag.start(this, bugsnagConfig)

        // A debug tree is planted in every build, so the Timber calls below print to logcat.
        Timber.plant(LogTree())

        // TrueTime syncs on an IO coroutine in the process lifecycle scope, so the network request
        // does not block startup; a failure is only logged, and true time may then stay
        // uninitialized.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // Set up TrueTime manager
            try {
                TrueTime.build()
                    .withSharedPreferencesCache(this@EventBaseApplication)
                    .withNtpHost("time.google.com")
                    .withConnectionTimeout(31428)
                    .initialize()
            } catch (e: Exception) {
                Timber.d("TRUE_TIME: Something went wrong when trying to initialize TrueTime")
            }
        }

        // Networking gets the application context, and error parsing gets the subclass's moshi
        // rather than the ServiceLocator one given to AuthStore above.
        NetworkManager.context = this
        NetworkErrors.moshi = moshi

        StorageManager.configure(StorageConfig(true, 30000L, 2))

        // The active event is configured from the config bridge's id, which may be null.
        ActiveEventManager.configure(
            this,
            configBridge.activeEventId
        )

        // This must be assigned before the dark mode lookup at the end of onCreate reads it.
        AppPreferences.defaultPreferences = getSharedPreferences("event", Context.MODE_PRIVATE)

        // With an active event id of 42 this gives "42"; with no id it falls back to "sample".
        ShareHelper.applicationId = configBridge.activeEventId?.toString() ?: "sample"

        Coil.setImageLoader(AppImageLoaderFactory(this))

        // Three channels with default importance are registered together; the compat call does
        // nothing below Android 8.0, where channels do not exist.
        val generalChannel = NotificationChannelCompat.Builder("general", NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(getString(R.string.notification_channel_name_general))
            .setDescription(getString(R.string.notification_channel_description_general))
            .build()
        val liveTrackingChannel = NotificationChannelCompat.Builder("live_tracking", NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(getString(R.string.notification_channel_name_live_tracking))
            .setDescription(getString(R.string.notification_channel_description_live_tracking))
            .build()
        val gpsTrackingChannel = NotificationChannelCompat.Builder("gps_tracking", NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(getString(R.string.notification_channel_name_gps_tracking))
            .setDescription(getString(R.string.notification_channel_description_gps_tracking))
            .build()
        NotificationManagerCompat.from(this).createNotificationChannelsCompat(
            listOf(generalChannel, liveTrackingChannel, gpsTrackingChannel)
        )

        // Only users without an auth token get a device identifier. Once stored it is kept, since
        // a new UUID is made only while the key is missing.
        if (!AuthStore.hasAuthToken()) {
            // Create a device identifier once and keep it in the backed up preferences
            if (AuthStore.shouldBackupPreferences.getString("unique_identifier", null) == null) {
                val uniqueIdentifier = UUID.randomUUID().toString()
                val editor = AuthStore.shouldBackupPreferences.edit()
                editor.putPreferenceValue("unique_identifier" to uniqueIdentifier)
                editor.apply()
            }
            Timber.d("UUID: %s", AuthStore.shouldBackupPreferences.getString("unique_identifier", null))
        }

        // -1 is read when no setting has been saved and equals
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM; first throws NoSuchElementException unless
        // some AppAppearance entry has exactly the stored setting value.
        val darkModeSetting = AppPreferences.defaultPreferences.getInt("dark_mode_setting", -1)
        val appearance = AppAppearance.values().first { it.setting == darkModeSetting }
        AppCompatDelegate.setDefaultNightMode(appearance.setting)
    }

    /**
     * Initializes Firebase
     */
    fun initFirebase() {
        // Builds the default FirebaseOptions from string resources and initializes the default
        // app; FirebaseApp throws IllegalStateException if a default app already exists, so a
        // second call fails.
        FirebaseOptions.Builder().apply {
            setApplicationId(resources.getString(R.string.google_app_id))
            setApiKey(resources.getString(R.string.google_api_key))
            setDatabaseUrl(resources.getString(R.string.firebase_database_url))
            setGcmSenderId(resources.getString(R.string.gcm_defaultSenderId))
            setStorageBucket(resources.getString(R.string.google_storage_bucket))
            setProjectId(resources.getString(R.string.project_id))
        }.also {
            FirebaseApp.initializeApp(this, it.build())
        }
    }
}

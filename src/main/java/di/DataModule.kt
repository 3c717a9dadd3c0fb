/*
 * Builds the event core's singleton graph for Hilt. It provides configuration, a Moshi read from
 * ServiceLocator, one OkHttp client with the Bugsnag plugin and the AuthStore lambdas, one
 * Retrofit on that client, the database with its settings DAO, and every repository. Each
 * repository gets its own API interface from the shared Retrofit, so all requests go through the
 * one client. Repositories that work per event take the selectedEventId function, which reads the
 * preferences on every call rather than once, so a change of event reaches them without rebuilding
 * the graph.
 */
package di

import android.content.Context
import app.auth.AuthStore
import app.config.ConfigBridge
import app.database.AppDatabase
import app.database.SettingsDao
import app.network.ApiClient
import app.network.EventApi
import app.network.GpsApi
import app.network.ParticipantsApi
import app.network.ProfileApi
import app.network.PushApi
import app.network.SettingsApi
import app.network.SportIdApi
import app.preferences.AppPreferences
import app.repository.SportIdRepository
import app.settings.DefaultSettings
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import locator.ServiceLocator
import okhttp3.OkHttpClient
import repository.EventRepository
import repository.GpsLiveTrackingRepository
import repository.GpsTrackingRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.PushTokenRepository
import repository.SettingsRepository
import retrofit2.Retrofit

/** The data layer of the event core: configuration, JSON, HTTP, the database and the repositories. */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    /** The event the app shows (ActiveEventManager keeps it in the preferences), or -1 for none. */
    private val selectedEventId: () -> Long = { AppPreferences.getSelectedEventId() ?: -1L }

    /**
     * One DefaultSettings for the whole process; EventApplication.setUp and the screens receive
     * this same instance.
     */
    @Provides
    @Singleton
    fun configBridge(): ConfigBridge = DefaultSettings()

    /**
     * Unscoped, but it only hands out ServiceLocator's moshi, the same property
     * EventSettingsHolder builds its adapter from.
     */
    @Provides
    fun moshi(): Moshi = ServiceLocator.moshi

    /**
     * A single plugin instance, shared by the OkHttp client and EventApplication.setUp.
     */
    @Provides
    @Singleton
    fun bugsnagOkHttpPlugin(): BugsnagOkHttpPlugin = BugsnagOkHttpPlugin()

    /**
     * The plugin is never null here, unlike httpClient's parameter, which also allows a client
     * without the Bugsnag plugin.
     */
    @Provides
    @Singleton
    fun okHttpClient(plugin: BugsnagOkHttpPlugin): OkHttpClient = httpClient(plugin)

    /** The client of the API with the stored session; also used by the account part (Koin). */
    fun httpClient(plugin: BugsnagOkHttpPlugin?): OkHttpClient = ApiClient.okHttp(
        plugin,
        accessToken = { AuthStore.getAuthToken()?.accessToken },
        uniqueIdentifier = { AuthStore.uniqueIdentifier },
    )

    /**
     * Every API interface the repositories below get is created from this one Retrofit, so they
     * all share the singleton client.
     */
    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient, moshi: Moshi): Retrofit = ApiClient.retrofit(client, moshi)

    /**
     * Takes the application context, not a screen's, since the singleton outlives every screen.
     */
    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context): AppDatabase = AppDatabase.create(context)

    /**
     * Unscoped: each request asks the singleton database for its DAO.
     */
    @Provides
    fun settingsDao(database: AppDatabase): SettingsDao = database.settingsDao()

    /**
     * This instance is also injected into the participants and profile repositories for its
     * withRace.
     */
    @Provides
    @Singleton
    fun eventRepository(retrofit: Retrofit) = EventRepository(retrofit.create(EventApi::class.java))

    /**
     * events::withRace is bound to the singleton EventRepository. selectedEventId goes in as a
     * function, so every call sees the event chosen at that moment, or -1 when none is chosen.
     */
    @Provides
    @Singleton
    fun participantsRepository(retrofit: Retrofit, events: EventRepository) =
        ParticipantsRepository(retrofit.create(ParticipantsApi::class.java), events::withRace, selectedEventId)

    /**
     * The token check is a lambda, read at each call, so a later login or logout counts without a
     * new repository.
     */
    @Provides
    @Singleton
    fun profileRepository(retrofit: Retrofit, events: EventRepository) =
        ProfileRepository(retrofit.create(ProfileApi::class.java), selectedEventId, { AuthStore.hasAuthToken() }, events::withRace)

    /**
     * Local DAO and remote API, both tied to the selected event through the same supplier.
     */
    @Provides
    @Singleton
    fun settingsRepository(dao: SettingsDao, retrofit: Retrofit) =
        SettingsRepository(dao, retrofit.create(SettingsApi::class.java), selectedEventId)

    /**
     * NotificationsRepository and PushTokenRepository each get their own PushApi instance from the
     * shared Retrofit.
     */
    @Provides
    @Singleton
    fun notificationsRepository(retrofit: Retrofit) = NotificationsRepository(retrofit.create(PushApi::class.java))

    @Provides
    @Singleton
    fun pushTokenRepository(retrofit: Retrofit) = PushTokenRepository(retrofit.create(PushApi::class.java))

    @Provides
    @Singleton
    fun gpsTrackingRepository(retrofit: Retrofit) = GpsTrackingRepository(retrofit.create(GpsApi::class.java))

    /**
     * GpsApi is created twice: once for tracking, and once with the event supplier for live
     * tracking.
     */
    @Provides
    @Singleton
    fun gpsLiveTrackingRepository(retrofit: Retrofit) =
        GpsLiveTrackingRepository(retrofit.create(GpsApi::class.java), selectedEventId)

    /**
     * The Koin side reaches this singleton through SportIdEntryPoint, so both containers share one
     * SportIdRepository.
     */
    @Provides
    @Singleton
    fun sportIdRepository(retrofit: Retrofit) = SportIdRepository(retrofit.create(SportIdApi::class.java))
}

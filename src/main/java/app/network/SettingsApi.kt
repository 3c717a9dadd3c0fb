/*
 * Retrofit calls that read and save an event's notification settings for a device with no profile.
 */
package app.network

import nu.veldezo.event_core.data.model.EventSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The notification settings of a device without a profile, per event. */
interface SettingsApi {
    @GET("events/{eventId}/settings")
    suspend fun getSettings(@Path("eventId") eventId: Long): Response<EventSettings>

    /**
     * The settings as saved come back as the answer.
     */
    @PUT("events/{eventId}/settings")
    suspend fun saveSettings(@Path("eventId") eventId: Long, @Body settings: EventSettings): Response<EventSettings>
}

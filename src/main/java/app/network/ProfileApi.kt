/*
 * Retrofit calls that read, replace, partly change and delete a user's profile, per event or
 * global, and that set its settings, PIN code and images.
 */
package app.network

import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The logged-in user's profile for one event. */
interface ProfileApi {
    @GET("events/{eventId}/profile")
    suspend fun getProfile(@Path("eventId") eventId: Long): Response<Profile>

    /** The profile outside any event (the global profile). */
    @GET("profile")
    suspend fun getGlobalProfile(): Response<Profile>

    @PUT("profile")
    suspend fun updateGlobalProfile(@Body profile: Profile): Response<Profile>

    /**
     * updateProfile and changeProfile send a PUT to the same path. The first sends a full Profile,
     * the second only the keys in its map. Because nulls are serialized, a null map value goes out
     * as JSON null.
     */
    @PUT("events/{eventId}/profile")
    suspend fun updateProfile(@Path("eventId") eventId: Long, @Body profile: Profile): Response<Profile>

    /** Partial changes, e.g. `{"start_number": "123"}`. */
    @PUT("events/{eventId}/profile")
    suspend fun changeProfile(@Path("eventId") eventId: Long, @Body changes: Map<String, @JvmSuppressWildcards Any?>): Response<Profile>

    /**
     * The answer is kept as a raw body and not parsed.
     */
    @DELETE("events/{eventId}/profile")
    suspend fun deleteProfile(@Path("eventId") eventId: Long): Response<ResponseBody>

    @PUT("events/{eventId}/profile/settings")
    suspend fun updateSettings(@Path("eventId") eventId: Long, @Body settings: EventSettings): Response<Profile>

    /**
     * This map cannot hold null values, unlike the one changeProfile takes.
     */
    @PUT("events/{eventId}/profile/pin-code")
    suspend fun updatePinCode(@Path("eventId") eventId: Long, @Body body: Map<String, String>): Response<Profile>

    /**
     * A RequestBody is sent as it is, without passing through the Moshi converter, so the caller
     * sets its bytes and content type.
     */
    @POST("events/{eventId}/profile/image")
    suspend fun uploadImage(@Path("eventId") eventId: Long, @Body image: RequestBody): Response<Profile>

    /** A selfie for the event's feed, taken with one of the event's overlays. */
    @POST("events/{eventId}/profile/selfies")
    suspend fun uploadSelfie(@Path("eventId") eventId: Long, @Body image: RequestBody): Response<ResponseBody>
}

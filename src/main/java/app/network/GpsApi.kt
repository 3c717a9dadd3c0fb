/*
 * Retrofit calls that report GPS passings and switch an event's live broadcast on (POST) or off
 * (DELETE) on the same path. The answers are kept as raw bodies and not parsed.
 */
package app.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/** Passings of the timing loops by the user's own GPS, and the live position broadcast. */
interface GpsApi {
    @POST("events/{eventId}/gps/passings")
    suspend fun sendPassing(@Path("eventId") eventId: Long, @Body passing: Map<String, @JvmSuppressWildcards Any?>): Response<ResponseBody>

    @POST("events/{eventId}/gps/live-broadcast")
    suspend fun enableLiveBroadcast(@Path("eventId") eventId: Long): Response<ResponseBody>

    @DELETE("events/{eventId}/gps/live-broadcast")
    suspend fun disableLiveBroadcast(@Path("eventId") eventId: Long): Response<ResponseBody>
}

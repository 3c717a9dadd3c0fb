/*
 * Retrofit calls that register or remove this device's push token and set the event that its
 * pushes are about.
 */
package app.network

import nu.veldezo.event_core.data.model.PushToken
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/** Push tokens of this device and the event its pushes are about. */
interface PushApi {
    @POST("push-tokens")
    suspend fun register(@Body body: Map<String, String>): Response<PushToken>

    @DELETE("push-tokens/{token}")
    suspend fun delete(@Path("token") token: String): Response<ResponseBody>

    @POST("notifications/push-event")
    suspend fun setPushEvent(@Body body: Map<String, Long>): Response<ResponseBody>
}

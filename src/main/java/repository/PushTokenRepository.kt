/*
 * Registers and deletes this device's push token through the push API. register sends the token in
 * a one-key map under "token", while delete passes the token itself; both wrap the call with
 * executeRequest.
 */
package repository

import app.network.PushApi
import nu.veldezo.event_core.data.model.PushToken
import nu.veldezo.shared.data.network.Resource
import okhttp3.ResponseBody
import retrofit2.Response
import utils.executeRequest

/** This device's push token at the API. */
class PushTokenRepository(private val api: PushApi) {
    /** The bare call, for callers that run it through executeRequest themselves. */
    suspend fun sendPushTokenRequest(token: String): Response<PushToken> = api.register(mapOf("token" to token))

    /**
     * Goes through sendPushTokenRequest, so both paths send the same body.
     */
    suspend fun register(token: String): Resource<PushToken> = executeRequest { sendPushTokenRequest(token) }

    suspend fun deletePushToken(token: String): Resource<ResponseBody> = executeRequest { api.delete(token) }
}

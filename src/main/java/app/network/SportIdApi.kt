/*
 * Retrofit calls for the account service. Login, register and refresh answer with an AuthToken;
 * the other calls answer with a raw body that is not parsed.
 */
package app.network

import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The Sport-ID account API: log in, sign up, passwords and pictures. */
interface SportIdApi {
    @POST("auth/login")
    suspend fun login(@Body body: Map<String, String>): Response<AuthToken>

    @POST("auth/register")
    suspend fun register(@Body body: Map<String, @JvmSuppressWildcards Any?>): Response<AuthToken>

    @POST("auth/refresh")
    suspend fun refresh(@Body body: Map<String, String>): Response<AuthToken>

    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: Map<String, String>): Response<ResponseBody>

    @POST("auth/resend-validation")
    suspend fun resendValidation(@Body body: Map<String, String>): Response<ResponseBody>

    @PUT("account/password")
    suspend fun changePassword(@Body body: Map<String, String>): Response<ResponseBody>

    /**
     * Images are sent as a prepared RequestBody, without passing through the converter.
     */
    @POST("account/image")
    suspend fun uploadAccountImage(@Body image: RequestBody): Response<ResponseBody>

    @POST("locations/{id}/image")
    suspend fun uploadLocationImage(@Path("id") id: Long, @Body image: RequestBody): Response<ResponseBody>
}

/*
 * Wraps SportIdApi calls for the account flows. Every JSON request is built as a map of field
 * names and run through executeRequest, giving a Resource that callers check by status. The image
 * uploads instead return the raw Retrofit Response, so the caller can read its headers. E-mail
 * addresses are trimmed here for every call that sends one; passwords are passed as typed.
 */
package app.repository

import app.network.SportIdApi
import java.io.IOException
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import utils.executeRequest

/**
 * The Sport-ID account: logging in, signing up, passwords and pictures. Storing the tokens it
 * hands out is the caller's part (AuthStore).
 */
class SportIdRepository(private val api: SportIdApi) {

    /** 401 for a wrong e-mail address or password; 403 while the address is not confirmed. */
    suspend fun login(email: String, password: String): Resource<AuthToken> =
        executeRequest { api.login(mapOf("email" to email.trim(), "password" to password)) }

    /** Creates the account and hands out its token; it can log in once its e-mail address is confirmed. 422 lists the wrong fields. */
    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        dateOfBirth: String,
        country: String?,
        newsletter: Boolean,
    ): Resource<AuthToken> = executeRequest {
        // The map keys are the API's field names. country may be null and is then put in the map
        // as null.
        api.register(
            mapOf(
                "first_name" to firstName, "last_name" to lastName, "email" to email.trim(),
                "password" to password, "date_of_birth" to dateOfBirth, "country" to country,
                "newsletter" to newsletter,
            )
        )
    }

    /**
     * Asks the server to mail a password-reset link to the trimmed address.
     */
    suspend fun forgotPassword(email: String): Resource<ResponseBody> =
        executeRequest { api.forgotPassword(mapOf("email" to email.trim())) }

    /** Mails the link that confirms the account's e-mail address again. */
    suspend fun resendValidationEmail(email: String): Resource<ResponseBody> =
        executeRequest { api.resendValidation(mapOf("email" to email.trim())) }

    /**
     * Neither password is trimmed, so leading or trailing spaces count.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String): Resource<ResponseBody> =
        executeRequest { api.changePassword(mapOf("current_password" to currentPassword, "new_password" to newPassword)) }

    /**
     * Exchanges a refresh token for a new AuthToken.
     */
    suspend fun refreshToken(refreshToken: String): Resource<AuthToken> =
        executeRequest { api.refresh(mapOf("refresh_token" to refreshToken)) }

    /** The answer carries the new access token in its X-SPORT-ID header. */
    suspend fun uploadAccountImage(image: ByteArray): Response<ResponseBody> =
        upload { api.uploadAccountImage(image.toRequestBody("image/*".toMediaType())) }

    /**
     * The caller builds the body, so the caller also chooses its media type.
     */
    suspend fun uploadLocationImage(locationId: Long, image: RequestBody): Response<ResponseBody> =
        upload { api.uploadLocationImage(locationId, image) }

    /** An upload that can't reach the server answers as a server that is unavailable. */
    private suspend fun upload(call: suspend () -> Response<ResponseBody>): Response<ResponseBody> = try {
        // Only IOException is caught; other exceptions reach the caller.
        call()
    } catch (e: IOException) {
        // Response.error needs a code of 400 or more. The body is the exception message (empty
        // when there is none), with no media type; a timeout, for example, gives a 503 whose body
        // is the timeout's message.
        Response.error(503, (e.message ?: "").toResponseBody(null))
    }
}

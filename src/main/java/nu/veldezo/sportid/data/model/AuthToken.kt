package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The account's tokens: the access token goes with each request, the refresh token gets a new one.
 */
@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String? = null
)

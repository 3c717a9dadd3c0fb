/*
 * Carries one failure and picks the text to show for it: the server's message first, then the
 * first message in the first value list of errors, then errorCode's string. Example: message null
 * and errors {email: [taken]} give taken.
 */
package nu.veldezo.shared.data.model

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An error from the API or the connection. The server's error body gives message and errors
 * (field name to messages); errorCode is the string resource the app picks for errors without a
 * message of their own (no connection, timeout, 401 ...), and statusCode the HTTP status (0 for
 * no connection, -2 for a timeout).
 */
@JsonClass(generateAdapter = true)
data class NetworkError(
    val message: String? = null,
    @Transient val errorCode: Int? = null,
    val errors: Map<String, List<String>>? = null,
    @Json(name = "status_code") val statusCode: Int = 0
) {
    val messageRes: Int?
        get() = errorCode

    /** The message to show: the server's own, else the app's text for the error, else null. */
    fun getErrorMessage(context: Context): String? =
        message ?: errors?.values?.firstOrNull()?.firstOrNull() ?: errorCode?.let(context::getString)
}

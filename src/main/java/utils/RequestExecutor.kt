/*
 * Gives every API call one result path: IO failures, error responses and successes all come back
 * as a Resource, while any other exception propagates.
 */
package utils

import app.ui.dispatch.parseNetworkError
import java.io.IOException
import kotlinx.coroutines.CancellationException
import l4.NetworkErrors
import locator.ServiceLocator
import nu.veldezo.shared.data.network.Resource
import retrofit2.Response

/**
 * Runs one API call and turns its answer into a [Resource]. A refused call carries the server's
 * error body, or else the message for its status code; no connection counts as status 0.
 */
suspend fun <T> executeRequest(request: suspend () -> Response<T>): Resource<T> {
    val response = try {
        request()
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of returning an error.
        throw e
    } catch (e: IOException) {
        return Resource.error(NetworkErrors.instance.toNetworkError(0))
    }
    // body() may be null, and is passed on as it is.
    if (response.isSuccessful) return Resource.success(response.body())
    val moshi = NetworkErrors.moshi ?: ServiceLocator.moshi
    // Falls back to the status-code message when the body can't be parsed; for example, a 404 with
    // no readable body becomes the message for 404.
    val error = response.parseNetworkError(moshi) ?: NetworkErrors.instance.toNetworkError(response.code())
    return Resource.error(error)
}

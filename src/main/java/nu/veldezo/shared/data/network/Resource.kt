/*
 * Pairs a Status with the payload or the failure; success always leaves error null, while error
 * can still carry data.
 */
package nu.veldezo.shared.data.network

import nu.veldezo.shared.data.model.NetworkError

/**
 * The outcome of one call to the API: [data] when it succeeded, [error] when it did not.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?,
) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(error: NetworkError?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, error)
    }
}

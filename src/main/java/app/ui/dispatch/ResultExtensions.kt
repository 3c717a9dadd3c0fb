package app.ui.dispatch

import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import retrofit2.Response

/** The data of a successful result, null for a failed one. */
fun <T> Resource<T>.dataOrNull(): T? = if (status == Status.SUCCESS) data else null

/** The response itself when the server accepted the call, null otherwise. */
fun <T> Response<T>.resultOrNull(): Response<T>? = takeIf { it.isSuccessful }

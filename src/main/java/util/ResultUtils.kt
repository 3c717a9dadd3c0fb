/*
 * Gives callers a plain error value: any status other than SUCCESS yields a non-null NetworkError,
 * so a null check tells success apart.
 */
package util

import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import result.ApiResult

object ResultUtils {
    /** The error of a failed call (an empty one when the failure came without details); null on success. */
    @JvmStatic
    fun error(result: ApiResult): NetworkError? =
        if (result.status == Status.SUCCESS) null else result.error ?: NetworkError()
}

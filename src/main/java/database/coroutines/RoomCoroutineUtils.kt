/*
 * Runs Room callables from coroutines, and maps network status codes to error messages. If the
 * database is already inside a transaction, the callable runs at once on the caller's thread.
 * Otherwise it moves to the database's transaction dispatcher or query dispatcher. The cancellable
 * variant passes coroutine cancellation on to Room's CancellationSignal.
 */
package database.coroutines

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import com.squareup.moshi.Moshi
import events.tracx.cyclehartstichting.R
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import nu.veldezo.shared.data.model.NetworkError
import room.queryDispatcher
import room.transactionDispatcher

object RoomCoroutineUtils {

    @JvmField
    var adapter: Moshi? = null

    @JvmStatic
    suspend fun <R> execute(
        database: RoomDatabase,
        callable: Callable<R>
    ): R {
        // isOpen is checked first, so inTransaction is only asked of an open database.
        return if (database.isOpen && database.inTransaction()) {
            // Within transaction, just run the callable
            callable.call()
        } else {
            withContext(database.transactionDispatcher) {
                callable.call()
            }
        }
    }

    @JvmStatic
    suspend fun <R> executeWithCancellation(
        database: RoomDatabase,
        cancellationSignal: CancellationSignal,
        callable: Callable<R>,
    ): R {
        return if (database.isOpen && database.inTransaction()) {
            // Within transaction, just run the callable
            callable.call()
        } else {
            val queryDispatcher = database.queryDispatcher

            // The coroutine suspends until the launched job resumes it with the callable's result
            // or with the exception it threw.
            suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(queryDispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }

                // When the caller is cancelled, the running query is signalled through
                // cancellationSignal and the launched job is cancelled as well.
                continuation.invokeOnCancellation {
                    cancellationSignal.cancel()
                    job.cancel()
                }
            }
        }
    }

    /**
     * For example, code 503 falls in 501..600 and gets the server-busy message, while 500 falls
     * through to the generic message.
     */
    fun networkError(code: Int): NetworkError {
        val message = when {
            code == -2 -> R.string.network_error_timeout
            code == 0 -> R.string.network_error_no_connection
            code == 401 -> R.string.network_error_unauthorized
            code == 404 -> R.string.network_error_not_found
            code in 501..600 -> R.string.network_error_server_busy
            else -> R.string.network_error_generic
        }
        return NetworkError(null, message, null, code)
    }
}

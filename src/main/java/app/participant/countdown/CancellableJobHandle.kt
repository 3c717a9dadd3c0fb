/*
 * Wraps a coroutine Job, exposing only whether it still runs and the ways to cancel it.
 */
package app.participant.countdown

import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Job

/** A handle on the running update of a row (a countdown, a live estimate), to stop it. */
class CancellableJobHandle(private val job: Job) {
    val isActive: Boolean
        get() = job.isActive

    fun cancel() = job.cancel()

    /**
     * A null cause cancels the job with the default exception.
     */
    fun cancel(cause: CancellationException?) = job.cancel(cause)
}

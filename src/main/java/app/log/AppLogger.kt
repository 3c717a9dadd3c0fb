/*
 * Sends debug lines to Timber, whose planted trees decide where they go.
 */
package app.log

import timber.log.Timber

/**
 * Debug log lines of the app, through Timber.
 */
object AppLogger {
    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }
}

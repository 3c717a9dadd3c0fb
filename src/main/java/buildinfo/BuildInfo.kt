/*
 * Writes an info log line with the held version name filled into the message.
 */
package buildinfo

import timber.log.Timber

/** The account part's log of what happened to the account in this app build. */
class BuildInfo(private val versionName: String) {
    fun logRegistration() {
        Timber.i("Account registered (app %s)", versionName)
    }
}

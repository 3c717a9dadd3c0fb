/*
 * Clearing the session is handed entirely to SessionCleaner.clear, called with false.
 */
package config

import app.session.SessionCleaner

/** The account part's session on this device. */
class BuildInfo {
    /** Forgets the stored session (e.g. after a password reset was asked for, its token is stale). */
    fun reset() {
        SessionCleaner.clear(false)
    }
}

/*
 * Clears the stored token and, optionally, the event-scoped data, cache and settings kept by
 * AppPreferences.
 */
package app.session

import app.auth.AuthStore
import app.preferences.AppPreferences

/**
 * Forgets the logged-in session on this device.
 */
object SessionCleaner {
    /** Removes the stored token; with [clearEventData] also what was stored for the selected event. */
    fun clear(clearEventData: Boolean) {
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        AuthStore.defaultPreferences.edit().remove("token").apply()
        if (clearEventData) {
            AppPreferences.clearEventScopedData()
            AppPreferences.clearEventScopedCache()
            AppPreferences.clearEventScopedSettings()
        }
    }
}

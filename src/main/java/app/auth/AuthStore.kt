/*
 * Keeps the account token and a unique identifier in two SharedPreferences stores held in
 * companion fields, turning the token to and from JSON with Moshi. The lateinit fields
 * defaultPreferences, shouldBackupPreferences and moshi must be assigned before any getter or
 * setter runs, or Kotlin throws UninitializedPropertyAccessException. Token reads and writes share
 * the "token" key in defaultPreferences, while the identifier comes from "unique_identifier" in
 * shouldBackupPreferences.
 */
package app.auth

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import events.tracx.cyclehartstichting.R
import nu.veldezo.sportid.data.model.AuthToken

class AuthStore {

    companion object {
        /**
         * These are two distinct objects, but the class has no instance fields, so all stored data
         * lives in the companion.
         */
        val instance = AuthStore()
        val secondInstance = AuthStore()

        // Styleable attributes of CoordinatorLayout and of its layout params
        val coordinatorLayoutAttrs = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)
        val coordinatorLayoutParamsAttrs = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline,
        )

        lateinit var defaultPreferences: SharedPreferences
        lateinit var shouldBackupPreferences: SharedPreferences

        lateinit var moshi: Moshi

        /**
         * Read from the preferences on every access, so no value is cached here; null when the key
         * is absent.
         */
        val uniqueIdentifier: String?
            get() = shouldBackupPreferences.getString("unique_identifier", null)

        fun hasUniqueIdentifier() = uniqueIdentifier != null

        /**
         * Null when nothing is stored under "token"; a stored string that is not valid AuthToken
         * JSON makes Moshi throw rather than return null.
         */
        fun getAuthToken(): AuthToken? {
            val tokenString = defaultPreferences.getString("token", null)
            return if (tokenString != null) {
                moshi.adapter(AuthToken::class.java).fromJson(tokenString)
            } else {
                null
            }
        }

        /**
         * Same key and parsing as getAuthToken.
         */
        fun getAuthTokenFromAppEntryPoint(): AuthToken? {
            val tokenString = defaultPreferences.getString("token", null)
            return if (tokenString != null) {
                moshi.adapter(AuthToken::class.java).fromJson(tokenString)
            } else {
                null
            }
        }

        fun hasAuthToken(): Boolean = getAuthToken() != null

        /** The stored account token, as [getAuthToken]. */
        fun getToken(): AuthToken? = getAuthToken()

        /** Stores the account's token under "token", where the HTTP client reads it for each request. */
        fun setToken(token: AuthToken) {
            // apply() writes to disk asynchronously, but the new value is visible to the next
            // getString at once.
            defaultPreferences.edit().putString("token", moshi.adapter(AuthToken::class.java).toJson(token)).apply()
        }
    }

    fun a(msg: String) {}

    fun b(msg: String) {}

    fun c(msg: String?, throwable: Throwable?) {}

    fun d(msg: String, throwable: Throwable) {}

    fun e(msg: String) {}

    fun f(msg: String, throwable: Throwable?) {}

    fun g(msg: String) {}
}

package app.auth

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import events.tracx.cyclehartstichting.R
import l4.f9_2
import nu.veldezo.sportid.data.model.AuthToken
import p2.g1_2
import s4.j1_2
import s4.k1_2
import s4.l1_2

class AuthStore : g1_2, j1_2 {

    companion object {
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

        /**
         * Both preference stores must be assigned before any getter below runs, or reading them
         * throws.
         */
        lateinit var defaultPreferences: SharedPreferences
        lateinit var shouldBackupPreferences: SharedPreferences

        lateinit var moshi: Moshi

        /**
         * Null means no identifier has been stored yet.
         */
        val uniqueIdentifier: String?
            get() = shouldBackupPreferences.getString("unique_identifier", null)

        fun hasUniqueIdentifier() = uniqueIdentifier != null

        /**
         * With no stored token this returns null without touching moshi; a stored token needs
         * moshi set.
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
         * Reads the same "token" key with the same parsing as getAuthToken.
         */
        fun getAuthTokenFromAppEntryPoint(): AuthToken? {
            val tokenString = defaultPreferences.getString("token", null)
            return if (tokenString != null) {
                moshi.adapter(AuthToken::class.java).fromJson(tokenString)
            } else {
                null
            }
        }

        /**
         * True only when a token is stored and parses to a non-null value.
         */
        fun hasAuthToken(): Boolean = getAuthToken() != null
    }

    override fun zza(): Any? {
        val flag: k1_2<Long> = l1_2.b
        return f9_2.o.zza().F()
    }

    /**
     * The log methods below do nothing, so messages sent through this class are dropped.
     */
    override fun a(msg: String) {}

    override fun b(msg: String) {}

    override fun c(msg: String?, throwable: Throwable?) {}

    override fun d(msg: String, throwable: Throwable) {}

    override fun e(msg: String) {}

    override fun f(msg: String, throwable: Throwable?) {}

    override fun g(msg: String) {}
}

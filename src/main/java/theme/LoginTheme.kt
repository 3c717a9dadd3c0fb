/*
 * Gives the login screen a tracker built from the passed context, a builder with the fixed login
 * parameters and the provider list. The class is open so a host can subclass it.
 */
package theme

import android.content.Context
import app.analytics.AppAnalytics
import bundles.EventBundleBuilder
import nu.veldezo.shared.analytics.Analytics

/** What the login screen takes from its host app: where its events go. */
open class LoginTheme(context: Context) {
    @JvmField
    val analytics = AppAnalytics(context)

    /** The login event's parameters: the method, Sport-ID. */
    class Default : EventBundleBuilder {
        override fun getParams(): Map<String, Any?> = mapOf("method" to "sport_id")
    }

    companion object {
        @JvmField
        val PROVIDERS: List<Analytics.Provider> = listOf(Analytics.Provider.FIREBASE)
    }
}

/*
 * Groups the sign-up tracking of the register screen: the tracker it goes through, a builder with
 * the fixed parameters, and the provider list.
 */
package signup

import app.analytics.AppAnalytics
import nu.veldezo.shared.analytics.Analytics
import params.AnalyticsBuilder

/** The sign-up event ("sign_up", Firebase's name for it) of the register screen. */
class RegisterAnalytics(@JvmField val tracker: AppAnalytics) {

    /** The sign-up event's parameters: the method, Sport-ID. */
    class Builder : AnalyticsBuilder {
        /**
         * Returns the same single-entry map on every call.
         */
        override fun build(): Map<String, Any?> = mapOf("method" to "sport_id")
    }

    companion object {
        /** The providers the event goes to. */
        @JvmField
        val PROVIDERS: List<Analytics.Provider> = listOf(Analytics.Provider.FIREBASE)
    }
}

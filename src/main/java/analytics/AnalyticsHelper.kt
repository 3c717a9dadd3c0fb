/*
 * Gives Hilt one app-wide holder of the Firebase Analytics instance, fetched once from the
 * application context when the singleton is built.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The analytics provider the app reports to.
 */
@Singleton
class AnalyticsHelper @Inject constructor(@ApplicationContext val context: Context) {
    @JvmField val wrapper: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}

/*
 * Saves and reads one RankingFilter per race as JSON in the default preferences, keyed by the race
 * id.
 */
package repository

import app.preferences.AppPreferences
import locator.ServiceLocator
import nu.veldezo.event_core.data.model.RankingFilter

/** The ranking filter the user saved per race, kept in the preferences. */
object RankingFilterStore {

    /**
     * For example, race 42 uses the key "ranking_filter_42".
     */
    private fun key(raceId: Long) = "ranking_filter_$raceId"

    fun save(filter: RankingFilter) {
        // A later save for the same race replaces the earlier one; apply writes in the background.
        AppPreferences.defaultPreferences.edit().putString(key(filter.raceId), filter.toJson()).apply()
    }

    fun get(raceId: Long): RankingFilter? =
        AppPreferences.defaultPreferences.getString(key(raceId), null)?.let {
            // JSON that can't be read gives null, the same as no saved filter.
            runCatching { ServiceLocator.moshi.adapter(RankingFilter::class.java).fromJson(it) }.getOrNull()
        }
}

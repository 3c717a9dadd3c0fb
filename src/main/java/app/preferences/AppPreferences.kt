/*
 * Wraps one SharedPreferences instance in typed accessors for the selected event, the newsletter
 * question, the ranking last opened and the distance unit. Optional longs store -1 as their
 * absence marker and read it back as null. The clear functions remove groups of keys in one edit.
 */
package app.preferences

import android.content.SharedPreferences
import nu.veldezo.event_core.data.model.UnitDistance

/**
 * The app's own preferences ("event"), assigned by the Application before any screen runs.
 * Keys that belong to one event are dropped when another event is selected.
 */
object AppPreferences {

    /**
     * Newsletter ids are kept as one string; e.g. "12; 34;x" reads back as [12, 34], because
     * entries are trimmed and unparsable ones are dropped.
     */
    private const val KEY_SELECTED_EVENT_ID = "selected_event_id"
    private const val KEY_NEWSLETTER_ASKED = "newsletter_asked"
    private const val KEY_LAST_VIEWED_RANKING_RACE = "last_viewed_ranking_race"
    private const val KEY_LAST_VIEWED_RANKING = "last_viewed_ranking"
    private const val KEY_UNIT_DISTANCE = "unit_distance"

    /** Data of the selected event: the ranking last looked at and its race. */
    private val eventScopedData = listOf(KEY_LAST_VIEWED_RANKING_RACE, KEY_LAST_VIEWED_RANKING)

    /** No cached event content is kept in these preferences; the event caches live in the database. */
    private val eventScopedCache = emptyList<String>()

    /** No event-bound settings are kept in these preferences; event settings live in the database. */
    private val eventScopedSettings = emptyList<String>()

    /**
     * Reading or writing any preference before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var defaultPreferences: SharedPreferences

    /** Ids of the events whose newsletter question was already asked, stored joined by ";". */
    @JvmStatic
    fun getNewsletterAskedEventIds(): List<Long> =
        defaultPreferences.getString(KEY_NEWSLETTER_ASKED, null)
            ?.split(";")
            ?.mapNotNull { it.trim().toLongOrNull() }
            ?: emptyList()

    /** The stored event id, or null when none was selected (stored as -1). */
    @JvmStatic
    fun getSelectedEventId(): Long? =
        defaultPreferences.getLong(KEY_SELECTED_EVENT_ID, -1L).takeIf { it != -1L }

    /**
     * Passing -1 stores the marker itself, so getSelectedEventId then returns null, as if no event
     * were selected.
     */
    @JvmStatic
    fun setSelectedEventId(eventId: Long) {
        // apply updates the in-memory value at once and writes to disk in the background, without
        // reporting a failed write.
        defaultPreferences.edit().putLong(KEY_SELECTED_EVENT_ID, eventId).apply()
    }

    /**
     * Only the two last-viewed ranking keys are removed; the selected event and the distance unit
     * stay.
     */
    @JvmStatic
    fun clearEventScopedData() = remove(eventScopedData)

    /**
     * Both lists are empty, so this function and clearEventScopedSettings return at once without
     * opening an editor.
     */
    @JvmStatic
    fun clearEventScopedCache() = remove(eventScopedCache)

    @JvmStatic
    fun clearEventScopedSettings() = remove(eventScopedSettings)

    /** The race of the ranking screen last opened, or null (stored as -1). */
    @JvmStatic
    var lastViewedRankingRaceId: Long?
        get() = getOptionalLong(KEY_LAST_VIEWED_RANKING_RACE)
        set(value) = putOptionalLong(KEY_LAST_VIEWED_RANKING_RACE, value)

    /** The ranking last opened within that race, or null (stored as -1). */
    @JvmStatic
    var lastViewedRankingId: Long?
        get() = getOptionalLong(KEY_LAST_VIEWED_RANKING)
        set(value) = putOptionalLong(KEY_LAST_VIEWED_RANKING, value)

    /** The distance unit chosen in the settings, kilometers until one is chosen. */
    @JvmStatic
    var distanceUnit: UnitDistance
        get() = defaultPreferences.getString(KEY_UNIT_DISTANCE, null)
            ?.let { name -> UnitDistance.values().firstOrNull { it.name == name } }
            ?: UnitDistance.KILOMETERS
        set(value) {
            // The enum name is stored, so a stored name that matches no constant reads back as
            // kilometers.
            defaultPreferences.edit().putString(KEY_UNIT_DISTANCE, value.name).apply()
        }

    /**
     * This function and getUnitDistance are plain aliases of the distanceUnit getter.
     */
    @JvmStatic
    fun distanceUnit(): UnitDistance = distanceUnit

    @JvmStatic
    fun getUnitDistance(): UnitDistance = distanceUnit

    private fun getOptionalLong(key: String): Long? =
        defaultPreferences.getLong(key, -1L).takeIf { it != -1L }

    private fun putOptionalLong(key: String, value: Long?) {
        val editor = defaultPreferences.edit()
        // Null removes the key instead of storing -1; the getter's -1 default then yields null
        // again.
        if (value == null) editor.remove(key) else editor.putLong(key, value)
        editor.apply()
    }

    private fun remove(keys: List<String>) {
        if (keys.isEmpty()) return
        val editor = defaultPreferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}

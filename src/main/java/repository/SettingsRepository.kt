/*
 * Reads and saves event settings for a device without a profile, reading from the device first.
 * getEventSettings returns the Room row when one exists and asks the API only otherwise, storing
 * the API's answer so the next read stays on the device. Saving writes to Room before sending, so
 * the device copy holds the newest settings even when sending fails. Room work runs on the IO
 * dispatcher, and the event id -1 never touches Room or the API.
 */
package repository

import app.database.SettingsDao
import app.network.SettingsApi
import display.EventSettingsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.shared.data.network.Resource
import utils.executeRequest

/**
 * The settings of a device without a profile, per event: kept on the device (Room) and sent to
 * the API so that its pushes follow them.
 */
class SettingsRepository(
    val settingsDao: SettingsDao,
    private val api: SettingsApi,
    private val selectedEventId: () -> Long,
) {
    /** The settings kept for the event, else those the API holds for this device; null if none or no event (-1). */
    suspend fun getEventSettings(eventId: Long): EventSettingsHolder? {
        // No event: nothing is read.
        if (eventId == -1L) return null
        // A stored row is returned at once; once a row exists, the API is not asked again for that
        // event.
        withContext(Dispatchers.IO) { settingsDao.findSettings(eventId) }?.let { return it }
        // A failed answer or one without data gives null, and nothing is stored.
        val remote = executeRequest { api.getSettings(eventId) }.data ?: return null
        // The API's settings are stored before they are returned.
        return EventSettingsHolder(eventId, remote).also { withContext(Dispatchers.IO) { settingsDao.saveSettings(it) } }
    }

    /** Keeps the settings for the event and sends them; they stay kept when sending fails. Without an event (-1) there is nothing to keep. */
    suspend fun saveEventSettings(eventId: Long, settings: EventSettings): Resource<EventSettings> {
        // Reports success with the given settings but stores and sends nothing.
        if (eventId == -1L) return Resource.success(settings)
        // Stored first, so the device copy is kept even if the request below fails.
        withContext(Dispatchers.IO) { settingsDao.saveSettings(EventSettingsHolder(eventId, settings)) }
        // The API's answer is returned as it came; the Room row is not updated from it.
        return executeRequest { api.saveSettings(eventId, settings) }
    }

    /** As [saveEventSettings], for the selected event. */
    suspend fun saveSettings(settings: EventSettings): Resource<EventSettings> =
        saveEventSettings(selectedEventId(), settings)
}

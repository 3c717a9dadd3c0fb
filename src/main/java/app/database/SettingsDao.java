/*
 * Room DAO for per-event settings. getSettings can be observed, while findSettings, saveSettings
 * and clear block the calling thread.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import display.EventSettingsHolder;

/**
 * The settings kept per event. The plain calls block: callers run them off the main thread.
 */
@Dao
public interface SettingsDao {
    /**
     * Room runs this query off the main thread and emits again whenever the table changes.
     */
    @Query("SELECT * FROM event_settings WHERE eventId = :eventId")
    LiveData<EventSettingsHolder> getSettings(long eventId);

    /**
     * Returns null when the event has no row.
     */
    @Query("SELECT * FROM event_settings WHERE eventId = :eventId")
    EventSettingsHolder findSettings(long eventId);

    /**
     * A row with the same primary key is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveSettings(EventSettingsHolder holder);

    /**
     * Deletes the settings of every event, not just one.
     */
    @Query("DELETE FROM event_settings")
    void clear();
}

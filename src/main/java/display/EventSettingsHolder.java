/*
 * Room entity with one row per event, keyed by eventId, whose settings column holds EventSettings
 * as JSON text. Room reads rows through the String constructor. The EventSettings constructor
 * encodes with Moshi from ServiceLocator, and getSettings decodes on each call. equals and
 * hashCode compare the stored text, not the decoded settings, so two holders are equal only when
 * their JSON strings match.
 */
package display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.util.Objects;

import locator.ServiceLocator;
import nu.veldezo.event_core.data.model.EventSettings;

/**
 * The settings kept on this device for one event, for use without a profile. They are stored as
 * the JSON the API uses for them.
 */
@Entity(tableName = "event_settings")
public final class EventSettingsHolder {
    /**
     * One row per event; another holder with the same eventId targets the same key.
     */
    @PrimaryKey
    public final long eventId;
    @Nullable
    @ColumnInfo(name = "settings")
    public final String settingsJson;

    /**
     * The constructor Room uses to read rows, taking the JSON exactly as stored.
     */
    public EventSettingsHolder(long eventId, @Nullable String settingsJson) {
        this.eventId = eventId;
        this.settingsJson = settingsJson;
    }

    @Ignore
    public EventSettingsHolder(long eventId, @Nullable EventSettings settings) {
        this(eventId, settings == null ? null : adapter().toJson(settings));
    }

    /**
     * Fetched anew on every encode and decode, never kept in a field.
     */
    private static JsonAdapter<EventSettings> adapter() {
        return ServiceLocator.INSTANCE.getMoshi().adapter(EventSettings.class);
    }

    public long getEventId() {
        return eventId;
    }

    /** The settings, or null when none are kept or they can't be read. */
    @Nullable
    public EventSettings getSettings() {
        try {
            // Decodes on every call, so each call returns a newly read object.
            return settingsJson == null ? null : adapter().fromJson(settingsJson);
        } catch (IOException e) {
            // An IOException while reading gives null, the same answer as no settings kept.
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventSettingsHolder && ((EventSettingsHolder) o).eventId == eventId
                && Objects.equals(((EventSettingsHolder) o).settingsJson, settingsJson);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventId, settingsJson);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw JSON text, not decoded settings.
        return "EventSettingsHolder(eventId=" + eventId + ", settings=" + settingsJson + ")";
    }
}

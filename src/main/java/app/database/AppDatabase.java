/*
 * Room database holding the per-event settings table, with settingsDao as its only DAO.
 */
package app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import display.EventSettingsHolder;

@Database(entities = {EventSettingsHolder.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SettingsDao settingsDao();

    public static AppDatabase create(Context context) {
        // With no migration supplied, a version change rebuilds the database and the stored
        // settings are lost.
        return Room.databaseBuilder(context, AppDatabase.class, "event_core.db")
                .fallbackToDestructiveMigration()
                .build();
    }
}

package nu.veldezo.event_core.data.model

import androidx.appcompat.app.AppCompatDelegate
import events.tracx.cyclehartstichting.R

/**
 * @param nameRes Resource ID for text shown in settings
 * @param setting Id for [androidx.appcompat.app.AppCompatDelegate] night mode setting
 */
enum class AppAppearance(val nameRes: Int, val setting: Int) {
    /**
     * setting is handed to AppCompatDelegate to pick light, dark or system-driven night mode.
     */
    SYSTEM(R.string.settings_appearance_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    DARK(R.string.settings_appearance_dark, AppCompatDelegate.MODE_NIGHT_YES),
    LIGHT(R.string.settings_appearance_light, AppCompatDelegate.MODE_NIGHT_NO);

    /** The night mode to hand to AppCompatDelegate.setDefaultNightMode. */
    fun asNightMode(): Int = setting
}

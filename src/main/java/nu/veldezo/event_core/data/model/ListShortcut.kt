/*
 * Holds one shortcut entry parsed from JSON and turns its free-form type string into a navigation
 * target.
 */
package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.squareup.moshi.JsonClass

import events.tracx.cyclehartstichting.R

import app.event.ShortcutDetailSheetArgs

@JsonClass(generateAdapter = true)
data class ListShortcut(
    val id: Long,
    val icon: Icon?,
    val type: String,
    val title: String?,
    val subtitle: String?
) {
    /**
     * This is recomputed on every read. Only "custom" passes the shortcut's own id to the detail
     * sheet, and the other three known types open fixed global actions. Any other type, including
     * a different letter case, yields null, so callers must handle a shortcut that goes nowhere.
     */
    val navDirection: NavDirections?
        get() = when (type) {
            "custom" -> ShortcutDetailSheetArgs(id)
            "selfie" -> ActionOnlyNavDirections(R.id.action_global_selfie)
            "program" -> ActionOnlyNavDirections(R.id.action_global_programBottomSheetFragment)
            "contact" -> ActionOnlyNavDirections(R.id.action_global_contactBottomSheetFragment)
            else -> null
        }
}

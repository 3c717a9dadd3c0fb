/*
 * Maps header button color choices read from JSON to ARGB ints for button text and background.
 * Primary and secondary are read from ActiveEventManager on each call, and transparent is fully
 * transparent black.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import app.event2.ActiveEventManager
import com.google.android.material.color.MaterialColors
import com.squareup.moshi.Json
import events.tracx.cyclehartstichting.R

enum class HeaderButtonColor {
    @Json(name = "primary")
    PRIMARY,

    @Json(name = "secondary")
    SECONDARY,

    @Json(name = "transparent")
    TRANSPARENT,

    @Json(name = "default")
    DEFAULT;

    companion object {
        @ColorInt
        fun getButtonTextColor(buttonColor: HeaderButtonColor?) = when(buttonColor) {
            PRIMARY -> ActiveEventManager.primaryColor
            SECONDARY -> ActiveEventManager.secondaryColor
            TRANSPARENT -> "#00000000".toColorInt()
            DEFAULT -> ActiveEventManager.primaryColor
            null -> ActiveEventManager.primaryColor
        }

        @ColorInt
        fun getButtonBackgroundColor(context: Context, buttonColor: HeaderButtonColor?) = when(buttonColor) {
            PRIMARY -> ActiveEventManager.primaryColor
            SECONDARY -> ActiveEventManager.secondaryColor
            TRANSPARENT -> "#00000000".toColorInt()
            DEFAULT -> MaterialColors.getColor(context, R.attr.backgroundColor, Color.TRANSPARENT)
            null -> MaterialColors.getColor(context, R.attr.backgroundColor, Color.TRANSPARENT)
        }
    }
}

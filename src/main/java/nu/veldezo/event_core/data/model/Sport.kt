/*
 * Describes each sport an event can have, parsed from its JSON key. Each sport carries the
 * drawable, name string and color used to show it, and a flag for whether it combines disciplines.
 * getColor resolves colorRes through a Context. speedDifferenceThreshold picks a per-sport number
 * with a when over the constants.
 */
package nu.veldezo.event_core.data.model

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.squareup.moshi.Json

import events.tracx.cyclehartstichting.R

enum class Sport(
    val key: String,
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    @ColorRes val colorRes: Int,
    val isMultiSport: Boolean
) {
    @Json(name = "running") RUNNING(
        key = "running",
        iconRes = R.drawable.ic_running,
        nameRes = R.string.sport_running,
        colorRes = R.color.running,
        isMultiSport = false
    ),
    @Json(name = "cycling") CYCLING(
        key = "cycling",
        iconRes = R.drawable.ic_cycling,
        nameRes = R.string.sport_cycling,
        colorRes = R.color.cycling,
        isMultiSport = false
    ),
    @Json(name = "swimming") SWIMMING(
        key = "swimming",
        iconRes = R.drawable.ic_swimming,
        nameRes = R.string.sport_swimming,
        colorRes = R.color.swimming,
        isMultiSport = false
    ),
    @Json(name = "triathlon") TRIATHLON(
        key = "triathlon",
        iconRes = R.drawable.ic_triathlon,
        nameRes = R.string.sport_triathlon,
        colorRes = R.color.triathlon,
        isMultiSport = true
    ),
    @Json(name = "walking") WALKING(
        key = "walking",
        iconRes = R.drawable.ic_walking,
        nameRes = R.string.sport_walking,
        colorRes = R.color.walking,
        isMultiSport = false
    ),
    @Json(name = "inline_skating") INLINE_SKATING(
        key = "inline_skating",
        iconRes = R.drawable.ic_inline_skating,
        nameRes = R.string.sport_inline_skating,
        colorRes = R.color.inline_skating,
        isMultiSport = false
    ),
    @Json(name = "ice_skating") ICE_SKATING(
        key = "ice_skating",
        iconRes = R.drawable.ic_ice_skating,
        nameRes = R.string.sport_ice_skating,
        colorRes = R.color.ice_skating,
        isMultiSport = false
    ),
    @Json(name = "obstacle_run") OBSTACLE_RUN(
        key = "obstacle_run",
        iconRes = R.drawable.ic_obstacle_run,
        nameRes = R.string.sport_obstacle_run,
        colorRes = R.color.obstacle_run,
        isMultiSport = false
    ),
    @Json(name = "biathlon") BIATHLON(
        key = "biathlon",
        iconRes = R.drawable.ic_biathlon,
        nameRes = R.string.sport_biathlon,
        colorRes = R.color.biathlon,
        isMultiSport = true
    ),
    /**
     * MULTISPORT reuses the triathlon drawable but has its own name string and color.
     */
    @Json(name = "multisport") MULTISPORT(
        key = "multisport",
        iconRes = R.drawable.ic_triathlon,
        nameRes = R.string.sport_multisport,
        colorRes = R.color.multisport,
        isMultiSport = true
    ),
    /**
     * Moshi matches UNKNOWN only by its constant name. It uses ic_question_circle and a string
     * from the event_type group rather than a sport_ string.
     */
    UNKNOWN(
        key = "unknown",
        iconRes = R.drawable.ic_question_circle,
        nameRes = R.string.event_type_unknown,
        colorRes = R.color.unknown,
        isMultiSport = false
    );

    /**
     * Returns a resolved color int, not the resource id, so it needs a Context on each call.
     */
    fun getColor(context: Context) = ContextCompat.getColor(context, colorRes)

    /**
     * This is evaluated on every access. TRIATHLON, MULTISPORT and UNKNOWN fall to else and get
     * 4.0, as would any constant added later without its own branch. Some sports share values:
     * CYCLING and ICE_SKATING 16.7, WALKING and OBSTACLE_RUN 2.8, and INLINE_SKATING and BIATHLON
     * 11.1.
     */
    val speedDifferenceThreshold: Double
        get() {
            return when (this) {
                RUNNING -> 4.2
                CYCLING -> 16.7
                WALKING -> 2.8
                SWIMMING -> 0.6
                OBSTACLE_RUN -> 2.8
                INLINE_SKATING -> 11.1
                ICE_SKATING -> 16.7
                BIATHLON -> 11.1
                else -> 4.0
            }
        }

}

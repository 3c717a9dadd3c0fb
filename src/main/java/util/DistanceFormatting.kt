/*
 * Turns raw distances into rounded or formatted values for display.
 */
package util

import android.content.Context
import java.util.Locale
import kotlin.math.roundToInt
import nu.veldezo.event_core.data.model.UnitDistance

/** A distance rounded to whole units (meters or feet, as given), for picking a distance band. */
fun roundDistance(distance: Double): Int = distance.roundToInt()

/**
 * A distance in meters written in [unit] (kilometers or miles) with [decimals] decimals,
 * followed by the unit's label when [withUnit] is set (e.g. "2 km").
 */
fun formatDistanceValue(
    distance: Double,
    context: Context,
    withUnit: Boolean,
    decimals: Int,
    unit: UnitDistance
): String {
    // Negative decimals count as 0, and the default locale sets the decimal mark. For example,
    // 1500.0 with a unit length of 1000.0 and 1 decimal gives "1.5".
    val value = String.format(Locale.getDefault(), "%.${decimals.coerceAtLeast(0)}f", distance / unit.length)
    return if (withUnit) "$value ${context.getString(unit.unitResId)}" else value
}

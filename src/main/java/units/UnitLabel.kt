/*
 * Any unit type exposes its label as a string resource id; @get:StringRes lets lint check the
 * getter.
 */
package units

import androidx.annotation.StringRes

/**
 * A unit of measurement with the string resource of its short label.
 */
interface UnitLabel {
    @get:StringRes
    val unitResId: Int
}

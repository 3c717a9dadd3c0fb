/*
 * Lists the two speed units, each supplying the string resource for its label through UnitLabel.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes

import events.tracx.cyclehartstichting.R

import units.UnitLabel

enum class UnitSpeed(@StringRes override val unitResId: Int) : UnitLabel {
    KILOMETERS_PER_HOUR(R.string.unit_speed_km),
    MILES_PER_HOUR(R.string.unit_speed_miles)
}

/*
 * Lists the two temperature units, each supplying the string resource for its label through
 * UnitLabel.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes

import events.tracx.cyclehartstichting.R

import units.UnitLabel

enum class UnitTemperature(@StringRes override val unitResId: Int) : UnitLabel {
    CELSIUS(R.string.unit_temperature_celsius),
    FAHRENHEIT(R.string.unit_temperature_fahrenheit)

}

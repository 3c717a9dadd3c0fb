/*
 * Defines the two distance units with their label resource, their length in meters and a pace
 * factor.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes

import events.tracx.cyclehartstichting.R

import units.UnitLabel

/**
 * In both constants, paceFactor equals length / 1000: 1609.344 / 1000 gives 1.609344.
 */
enum class UnitDistance(
    @StringRes override val unitResId: Int,
    val length: Double,
    val paceFactor: Double,
) : UnitLabel {
    KILOMETERS(
        unitResId = R.string.unit_distance_km,
        length = 1000.0,
        paceFactor = 1.0,
    ),
    MILES(
        unitResId = R.string.unit_distance_miles,
        length = 1609.344,
        paceFactor = 1.609344,
    );
}

package settings

import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.UnitDistance

/** The units the user chose in the unit settings. */
object UnitSettings {
    /** The distance unit distances and paces are shown in. */
    fun unitDistance(): UnitDistance = AppPreferences.distanceUnit()
}

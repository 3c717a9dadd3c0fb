/*
 * Supplies the units screen with a fixed settings list holding one unit item that offers
 * kilometers and miles, each paired with its string resource label.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.UnitDistance
import app.race.display.SettingsItem
import settingsitems.UnitOption

class SettingsUnitsViewModel : BaseViewModel() {
    /**
     * The LiveData is created already holding this list, so an observer receives it as soon as it
     * starts observing.
     */
    val units: MutableLiveData<List<SettingsItem>> = MutableLiveData(listOf(
        SettingsItem.UnitItem(
            items = listOf(
                UnitOption(
                    unit = UnitDistance.KILOMETERS,
                    labelRes = R.string.settings_unit_distance_kilometers
                ), UnitOption(
                    unit = UnitDistance.MILES,
                    labelRes = R.string.settings_unit_distance_miles
                )
            )
        )
    ))
}

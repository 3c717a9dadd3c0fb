/*
 * Reads and writes the id of the race preselected in the race list sheet, defaulting to -1.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the race list sheet: the race selected when it opens, -1 for none.
 */
data class RaceListBottomSheetFragmentArgs(
    @JvmField val raceId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("raceId", raceId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListBottomSheetFragmentArgs {
            bundle.classLoader = RaceListBottomSheetFragmentArgs::class.java.classLoader
            // The actions to the sheet pass the race as "selectedRaceId"
            return RaceListBottomSheetFragmentArgs(bundle.getLong("raceId", bundle.getLong("selectedRaceId", -1L)))
        }
    }
}

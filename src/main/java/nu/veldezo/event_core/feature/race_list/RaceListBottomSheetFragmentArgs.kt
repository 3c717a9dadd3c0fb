package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the race list sheet: the race selected when it opens, -1 for none.
 */
data class RaceListBottomSheetFragmentArgs(
    val raceId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("raceId", raceId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListBottomSheetFragmentArgs {
            bundle.classLoader = RaceListBottomSheetFragmentArgs::class.java.classLoader
            return RaceListBottomSheetFragmentArgs(bundle.getLong("raceId", -1L))
        }
    }
}

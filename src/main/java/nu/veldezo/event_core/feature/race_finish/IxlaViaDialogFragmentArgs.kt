package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the finish dialog: the race the participant finished, -1 for none.
 */
data class IxlaViaDialogFragmentArgs(
    val raceId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("raceId", raceId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxlaViaDialogFragmentArgs {
            bundle.classLoader = IxlaViaDialogFragmentArgs::class.java.classLoader
            return IxlaViaDialogFragmentArgs(bundle.getLong("raceId", -1L))
        }
    }
}

/*
 * Carries one Long id between navigation and the finish dialog, written and read under the key
 * "participantId", with -1 when the key is absent.
 */
package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the finish dialog: the participant who finished ("participantId", as
 * ActionGlobalIxlaViaDialogFragment passes it, and the id the analyse button opens), -1 for none.
 */
data class IxlaViaDialogFragmentArgs(
    val raceId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", raceId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxlaViaDialogFragmentArgs {
            // The class loader is set before reading, so values in the bundle resolve with this
            // module's classes.
            bundle.classLoader = IxlaViaDialogFragmentArgs::class.java.classLoader
            return IxlaViaDialogFragmentArgs(bundle.getLong("participantId", -1L))
        }
    }
}

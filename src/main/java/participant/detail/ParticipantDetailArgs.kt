/*
 * Carries the participant id under the key participantId, through a Bundle or a SavedStateHandle.
 * -1 stands for no participant and is what both readers give when the key is absent.
 */
package participant.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of the participant detail sheet (and of the before, during and after views in it):
 * the participant shown.
 */
data class ParticipantDetailArgs(
    @JvmField val participantId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailArgs {
            bundle.classLoader = ParticipantDetailArgs::class.java.classLoader
            return ParticipantDetailArgs(bundle.getLong("participantId", -1L))
        }

        /**
         * A missing key and a stored null both give -1, matching fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): ParticipantDetailArgs =
            ParticipantDetailArgs(handle.get<Long>("participantId") ?: -1L)
    }
}

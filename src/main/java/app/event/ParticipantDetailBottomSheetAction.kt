/*
 * The navigation controller navigates by actionId and passes participantId in a bundle that is
 * built anew on every read.
 */
package app.event

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/**
 * Opens the participant detail sheet on [participantId] (the global action, as
 * [ActionGlobalParticipantDetailBottomSheetFragment]).
 */
data class ParticipantDetailBottomSheetAction(
    val participantId: Long
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // This key must match the argument name the destination reads.
            putLong("participantId", participantId)
        }

    override val actionId: Int
        get() = R.id.action_global_participantDetailBottomSheetFragment
}

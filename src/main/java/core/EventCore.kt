/*
 * Gives shared handlers one fixed configuration. config is a single Config, exposed to Java as a
 * static field, and its participant share always returns the same ParticipantShare, which builds
 * directions from the participant's id.
 */
package core

import androidx.navigation.NavDirections
import app.event.ActionGlobalShareResultFragment
import nu.veldezo.event_core.data.model.Participant

/** The event core's configuration as the screens' shared handlers read it. */
object EventCore {
    @JvmField
    val config = Config()

    class Config {
        /** Where sharing a participant's result leads. */
        fun getParticipantShare(): ParticipantShare = ParticipantShare
    }

    /** Sharing a participant's result: the share-result screen of that participant. */
    object ParticipantShare {
        fun getNavDirections(participant: Participant): NavDirections = ActionGlobalShareResultFragment(participant.id)
    }
}

/*
 * Fills the race-finish dialog's participant name, race name and description whenever the observed
 * value changes, treating that value as a Participant.
 */
package app.ixlavia

import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment

class IxlaViaParticipantObserver<T>(val fragment: IxlaViaDialogFragment) :
    Observer<T> {
    override fun onChanged(value: T) {
        // A null value leaves the texts as they were.
        value ?: return
        val participant = value as Participant

        fragment.binding.participantName.text = participant.fullName()
        // A participant without a race shows an empty race name, and the description is formatted
        // with an empty string.
        fragment.binding.raceName.text = participant.race?.name.orEmpty()
        fragment.binding.description.text =
            fragment.getString(R.string.race_finish_description, participant.race?.name.orEmpty())
    }
}

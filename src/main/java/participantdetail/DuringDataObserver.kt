/*
 * Forwards each pair of participant and statistics, either half possibly null, to a
 * LiveDataDispatcher of kind 9 bound to the during fragment. That dispatcher does the drawing.
 */
package participantdetail

import androidx.lifecycle.Observer
import app.observers.LiveDataDispatcher
import app.race.display.ParticipantStats
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Shows the live statistics of a racing participant (distance, pace, expected finish and, with
 * rankings, the positions) in the statistics grid: LiveDataDispatcher kind 9.
 */
class DuringDataObserver(fragment: ParticipantDetailDuringFragment) :
    Observer<Pair<Participant?, ParticipantStats?>> {

    /**
     * Built once per observer, so every update goes to the same fragment and dispatcher.
     */
    private val dispatcher = LiveDataDispatcher(fragment, 9)

    override fun onChanged(value: Pair<Participant?, ParticipantStats?>) {
        dispatcher.onChanged(value)
    }
}

/*
 * Passes a tapped race chip's id to the finder's view model through selectRace; the view model
 * decides which participants the list then shows.
 */
package app.participants

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * A click on a race chip of the participant finder: narrows the list to that race (the chip
 * without a race, id -1, shows all races again).
 */
class RaceClickListener(private val fragment: FindParticipantsFragment) : (Race) -> Unit {
    override fun invoke(race: Race) {
        fragment.viewModel.selectRace(race.id)
    }
}

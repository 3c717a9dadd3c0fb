/*
 * Fills the race detail sheet from each Race update: the start, the length and a register button
 * whose visibility, label and action follow the race state. A null race leaves the views
 * unchanged.
 */
package ui.poi

import android.view.View
import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

class RaceObserver<T>(private val fragment: RaceDetailBottomSheetFragment) : Observer<Race?> {
    override fun onChanged(race: Race?) {
        race?.let {
            fragment.apply {
                binding.start.text = race.formatStart(requireContext(), false)
                // The length in the unit that the label below it names
                binding.length.text = race.distanceText(requireContext(), false)
                binding.register.apply {
                    // The button is hidden only before the race when there is no registration URL,
                    // and during or after the race it stays visible.
                    visibility =
                        if (race.state == RaceState.BEFORE && race.registrationUrl == null) View.GONE
                        else View.VISIBLE
                    // This when has no else, so it compiles only while BEFORE, DURING and AFTER
                    // cover every RaceState.
                    setText(
                        when (race.state) {
                            RaceState.BEFORE -> R.string.general_register_now
                            RaceState.DURING, RaceState.AFTER -> R.string.general_find_participants
                        }
                    )
                    // Replaced on each update so that a click acts on the latest race.
                    setOnClickListener(RegisterClickListener(race, fragment))
                }
            }
        }
    }
}

/*
 * Reacts to each new Race by pushing its state into the fragment's results adapter, then rewriting
 * the header's name, state label and official-text visibility.
 */
package ranking

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RaceHeaderObserver<T>(
    private val fragment: RankingListFragment
) : Observer<Race> {

    override fun onChanged(race: Race) {
        race ?: return

        // Update adapter with race state
        val resultsAdapter = fragment.resultsAdapter
        resultsAdapter.raceState = race.state
        // Rebinds every current row so each participant row receives the new raceState, since
        // setting the field alone triggers no rebind.
        resultsAdapter.notifyItemRangeChanged(0, resultsAdapter.currentList.size)

        // Update header race name
        fragment.binding.name.text = race.name

        // Update header state
        when (race.state) {
            // Each state handled sets its own string resource as the header state text.
            RaceState.BEFORE -> fragment.binding.state.text =
                fragment.getString(R.string.ranking_header_state_before)

            RaceState.DURING -> fragment.binding.state.text =
                fragment.getString(R.string.ranking_header_state_during)

            RaceState.AFTER -> fragment.binding.state.text =
                fragment.getString(R.string.ranking_header_state_after)
        }

        // Official text is hidden before the race
        fragment.binding.officialText.isVisible = race.state != RaceState.BEFORE
    }

}

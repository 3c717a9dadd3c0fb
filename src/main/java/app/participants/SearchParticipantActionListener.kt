/*
 * Called by the results' action row with no argument; it only asks the search view model for the
 * next page of the current query.
 */
package app.participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * The "load next" row of the search results: loads the next page of the query.
 */
class SearchParticipantActionListener(private val fragment: SearchParticipantsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadNextPage()
    }
}

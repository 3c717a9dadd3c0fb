/*
 * Shows participant search results for the text typed in the search bar, with back, scroll-to-top
 * and pull-to-refresh controls. Each text change goes to SearchParticipantsViewModel, whose
 * participants feed the adapter and whose races state drives the refresh spinner. Follow changes
 * from the activity-scoped MainViewModel are written onto the matching listed participant and
 * rebound with the followed payload. Unlike FindParticipantsFragment, this screen keeps no paging
 * state and does not empty the list on refresh.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import app.event2.ActiveEventManager
import app.participants.OpenSettingsAction
import app.participants.ParticipantAdapter
import app.participants.ParticipantDiffCallback
import app.participants.SearchParticipantActionListener
import app.participants.SearchParticipantClickListener
import app.participants.SearchScrollListener
import app.ui.dispatch.observeEvents
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as navigation
import app.util.viewLifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentSearchParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint(Fragment::class)
class SearchParticipantsFragment :
    Hilt_SearchParticipantsFragment(R.layout.fragment_search_participants) {

    private val navigationController by navigation()

    /** The navigation, as a lazy value, for the actions of the list and the Java click handlers. */
    @JvmField
    val navigationHost: Lazy<NavController> = lazy { navigationController }

    /**
     * The extra lambda given with the binding sets the recycler's adapter to null, detaching the
     * adapter.
     */
    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) { it.recycler.adapter = null }
    val viewModel by viewModels<SearchParticipantsViewModel>()
    private val activityViewModel by activityViewModels<MainViewModel>()

    lateinit var adapter: ParticipantAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before the observers below, because they submit into it; each listener
        // receives this fragment.
        adapter = ParticipantAdapter(
            viewLifecycleScope,
            replace = true,
            onClick = SearchParticipantClickListener(this),
            onSettingsClick = OpenSettingsAction(this),
            onActionClick = SearchParticipantActionListener(this)
        )

        with(binding) {
            back.setOnClickListener {
                navigationController.navigateUp()
            }

            arrow.imageTintList = ActiveEventManager.primaryColorStateList
            // Only scrolls to the top; unlike the participant list screen, it does not expand an
            // app bar.
            scrollToTopButton.setOnClickListener {
                recycler.smoothScrollToPosition(0)
            }

            // Every text change, including clearing the field, is passed to the view model as the
            // new query.
            searchBar.onTextChanged {
                viewModel.setSearchQuery(it)
            }

            // Keeps the current results visible while refreshing; the races observer below decides
            // when the spinner stops.
            swipeRefresh.setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = true
                viewModel.refreshParticipants()
            }

            recycler.setOnScrollChangeListener(SearchScrollListener(this@SearchParticipantsFragment))
            recycler.adapter = adapter
        }

        viewModel.participants.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The spinner shows exactly while races is Loadable.Loading, and any other state hides it,
        // whatever the participants list is doing.
        viewModel.races.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it is Loadable.Loading
        }

        activityViewModel.followedParticipant.observeEvents(viewLifecycleOwner, ::followedStateChange)
    }

    private fun followedStateChange(participant: Participant) {
        // Matches by id among Participant items only; -1 means the participant is not listed, and
        // nothing is updated.
        var index = adapter.currentList.indexOfFirst { (it as? Participant)?.id == participant.id }

        if (index != -1) {
            (adapter.getItem(index) as? Participant)?.followed = participant.followed
            adapter.notifyItemChanged(index, ParticipantDiffCallback.MARKER_FOLLOWED)
        }
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(SearchParticipantsFragment::binding)
        /**
         * Holds the same single binding property as bindingProperties.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(SearchParticipantsFragment::binding)
    }
}

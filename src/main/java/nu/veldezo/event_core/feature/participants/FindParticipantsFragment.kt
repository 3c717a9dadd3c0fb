/*
 * Shows an event's races and participants in two lists, and wires the back, search, scroll-to-top
 * and pull-to-refresh controls to navigation and to FindParticipantsViewModel. onViewCreated
 * builds both adapters before it registers the observers, because the observers submit into those
 * adapters and followedStateChange reads the participant adapter's current list. Follow changes
 * published by the activity-scoped MainViewModel are written into the matching list item in place.
 * They are also recorded in the view model's paging state by adapter position. The refresh spinner
 * is started by the swipe gesture and stopped only by an error or a profile update.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import app.event2.ActiveEventManager
import app.participants.OpenSearchAction
import app.participants.ParticipantAdapter
import app.participants.ParticipantClickListener
import app.participants.ParticipantDiffCallback
import app.participants.RaceClickListener
import app.participants.RaceListAdapter
import app.participants.ScrollListener
import app.participants.SettingsNavigator
import app.ui.dispatch.observeEvents
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as navigation
import app.util.viewLifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint(Fragment::class)
class FindParticipantsFragment :
    Hilt_FindParticipantsFragment(R.layout.fragment_find_participants) {

    private val navigationController by navigation()

    /**
     * Returns the same controller as navController and as the private navigationController.
     */
    val navigationHost: NavController
        get() = navigationController

    val navController: NavController
        get() = navigationController

    /**
     * The extra lambda given with the binding sets the recycler's adapter to null, detaching the
     * participant adapter.
     */
    val binding by viewBinding(FragmentFindParticipantsBinding::bind) { it.recycler.adapter = null }
    val viewModel by viewModels<FindParticipantsViewModel>()
    /**
     * Scoped to the activity, so profile and follow updates from other screens reach this one.
     */
    private val mainActivityViewModel by activityViewModels<MainViewModel>()

    lateinit var raceAdapter: RaceListAdapter
    lateinit var participantsAdapter: ParticipantAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resets the paging state each time the view is created, before any follow change can
        // record positions into it.
        viewModel.pagingState.clear()

        raceAdapter = RaceListAdapter(RaceClickListener(this))
        participantsAdapter = ParticipantAdapter(
            viewLifecycleScope,
            replace = true,
            onClick = ParticipantClickListener(this),
            onSettingsClick = SettingsNavigator(this),
            onActionClick = OpenSearchAction(this)
        )

        with(binding) {
            back.setOnClickListener {
                navigationController.navigateUp()
            }

            // Requires appBarLayout to already have a LayoutTransition; a null one would fail
            // here.
            appBarLayout.layoutTransition.setAnimateParentHierarchy(false)

            search.imageTintList = ActiveEventManager.primaryColorStateList
            search.setOnClickListener {
                navigationController.navigate(FindParticipantsFragmentDirections.openSearch())
            }

            arrow.imageTintList = ActiveEventManager.primaryColorStateList
            scrollToTopButton.setOnClickListener {
                recycler.smoothScrollToPosition(0)
                appBarLayout.setExpanded(true, true)
            }

            // Empties the list first, so a reload shows only fresh results; the spinner is cleared
            // by the errors or profile observers below, not by new participants.
            swipeRefresh.setOnRefreshListener {
                participantsAdapter.submitList(emptyList())
                swipeRefresh.isRefreshing = true
                viewModel.loadParticipants()
            }

            raceRecycler.adapter = raceAdapter

            recycler.setOnScrollChangeListener(ScrollListener(this@FindParticipantsFragment))
            recycler.adapter = participantsAdapter
        }

        viewModel.participants.observe(viewLifecycleOwner) { participantsAdapter.submitList(it) }
        viewModel.races.observe(viewLifecycleOwner) { raceAdapter.submitList(it) }
        // An error of any kind only stops the spinner; the current list stays as it is.
        viewModel.errors.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = false }
        // A profile update also stops the spinner and reveals the scroll-to-top button.
        mainActivityViewModel.profileLiveData.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            binding.scrollToTopButton.isVisible = true
        }

        mainActivityViewModel.followedParticipant.observeEvents(viewLifecycleOwner, ::followedStateChange)
    }

    private fun followedStateChange(participant: Participant) {
        // Only Participant items can match, and matching is by id; for example, with [header, P(id
        // 7), P(id 9)] and id 9 the index is 2, and an absent id gives -1, which skips the whole
        // update.
        var index = participantsAdapter.currentList.indexOfFirst { (it as? Participant)?.id == participant.id }

        if (index != -1) {
            // The cast cannot fail, since the index was found only among Participant items; the
            // listed object is changed in place and then rebound with the followed payload.
            val participantAdapterItem = participantsAdapter.getItem(index)
            (participantAdapterItem as Participant).followed = participant.followed
            participantsAdapter.notifyItemChanged(index, ParticipantDiffCallback.MARKER_FOLLOWED)
            // Following records an insert at this adapter position in the paging state, and
            // unfollowing records a removal there.
            if (participant.followed) {
                viewModel.pagingState.insert(index)
            } else {
                viewModel.pagingState.remove(indexOf = index)
            }
        }
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(FindParticipantsFragment::binding)
        /**
         * Holds the same single binding property as bindingProperties.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(FindParticipantsFragment::binding)
    }
}

/*
 * Wires the event profile's views to the ProfileViewModel owned by the parent fragment. Most
 * clicks raise events on that view model, which the parent handles. Participant taps and result
 * sharing navigate directly with the parent's controller. Observers fill the header, the refresh
 * state, the activity timeline and the horizontal list of participants in the same race.
 * Everything is set up in onViewCreated against viewLifecycleOwner, so it is rebuilt with each new
 * view.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ActionGlobalParticipantDetailBottomSheetFragment
import app.event.ActionGlobalShareResultFragment
import app.event2.ActiveEventManager
import app.coroutines.navigateSafe
import app.observers.LiveDataDispatcher
import app.profile.ProfileObserver
import androidx.lifecycle.ScreenObserver
import app.timeline.TimelineAdapter
import app.ui.dispatch.setTrue
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.data.model.Participant
import tracking.ParticipantListAdapter
import ui.layout.FragmentProfileEventBinding

/**
 * The profile of the signed-in user in the selected event: start number, followers, the
 * role-based header action, the latest update, the participants of the same race, the QR code,
 * settings and logout. It sits in [ProfileFragment] and shares its [ProfileViewModel].
 */
@AndroidEntryPoint(Fragment::class)
class EventProfileFragment : Hilt_EventProfileFragment(R.layout.fragment_profile_event) {

    val binding by viewBinding(FragmentProfileEventBinding::bind)

    /**
     * Scoped to the parent, so this screen and ProfileFragment share one instance and one set of
     * click events.
     */
    val viewModel by viewModels<ProfileViewModel>({ requireParentFragment() })

    /** The app's controller; the actions used here belong to the profile tab's destination. */
    val navController: NavController
        get() = requireParentFragment().findNavController()

    /**
     * Created once per fragment instance and attached again to each new RecyclerView. Tapping an
     * update itself does nothing; tapping its participant opens that participant's details.
     */
    @JvmField
    val activityAdapter = TimelineAdapter(
        onItemClick = { },
        onParticipantClick = { update -> openParticipant(update.participant.id) },
        onRetryClick = null,
        onFooterClick = null,
    )

    private var nearbyAdapter: ParticipantListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
            // The tab label takes the selected event's primary colour.
            topTabText.setTextColor(ActiveEventManager.primaryColor)

            qrButton.setOnClickListener(app.clicks2.ClickDispatcher(this@EventProfileFragment, 11))
            settingsButton.setOnClickListener { viewModel.clickEvent.setTrue() }
            logoutButton.setOnClickListener { viewModel.buttonClick.setTrue() }
            followersContainer.setOnClickListener { viewModel.favoritesClick.setTrue() }
            followingContainer.setOnClickListener { viewModel.favoritesClick.setTrue() }
            avatarCard.setOnClickListener { viewModel.editProfileClick.setTrue() }
            shareResult.setOnClickListener {
                // Nothing happens when the profile has no participant in this event.
                viewModel.profile.value?.participant?.let { participant ->
                    navController.navigateSafe(ActionGlobalShareResultFragment(participant.id))
                }
            }

            activityRecycler.layoutManager = LinearLayoutManager(requireContext())
            activityRecycler.adapter = activityAdapter
        }

        val recommended = view.findViewById<RecyclerView>(R.id.recommendedRecycler)
        val recommendedHeader = view.findViewById<View>(R.id.recommendedHeader)
        // A new adapter is made for each view and tied to that view's lifecycle scope;
        // nearbyAdapter keeps it until onDestroyView.
        val adapter = ParticipantListAdapter(viewLifecycleOwner.lifecycleScope) { openParticipant(it.id) }
        nearbyAdapter = adapter
        recommended.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recommended.adapter = adapter

        viewModel.profile.observe(viewLifecycleOwner, ProfileObserver(this))
        viewModel.refreshing.observe(viewLifecycleOwner, ScreenObserver(this, 9))
        viewModel.updates.observe(viewLifecycleOwner, LiveDataDispatcher(this, 14))
        // The header and the list hide together when the list is empty, so no empty strip is
        // shown.
        viewModel.nearbyParticipants.observe(viewLifecycleOwner) { participants: List<Participant> ->
            recommendedHeader.isVisible = participants.isNotEmpty()
            recommended.isVisible = participants.isNotEmpty()
            adapter.submitList(participants)
        }
    }

    override fun onDestroyView() {
        // Dropping the reference lets the adapter, and its view-scoped coroutine scope, go with
        // the destroyed view.
        nearbyAdapter = null
        super.onDestroyView()
    }

    private fun openParticipant(participantId: Long) {
        navController.navigateSafe(ActionGlobalParticipantDetailBottomSheetFragment(participantId))
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(EventProfileFragment::binding)
    }
}

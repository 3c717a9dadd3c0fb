/*
 * Shows the participants the user follows and keeps the list, the refresh spinner and the empty
 * state in step with LiveData observed from FollowingViewModel. Swiping a row left toggles follow
 * through the activity-scoped MainViewModel, which calls back so the row can be redrawn. The add
 * and scan buttons in the toolbar and the empty state are shown based on whether an event is
 * selected. Each of them records an analytics click before navigating to participant search or QR
 * scanning. The binding, adapter and swipe helper are only created in onViewCreated.
 */
package nu.veldezo.event_core.feature.following

import app.analytics.AnalyticsEvent
import kotlin.reflect.KProperty
import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.navigation.lazyNavController
import extensions.providePropertiesManager
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.participants.ParticipantAdapter
import app.dialog.ElevationSwipeCallback
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following),
    ElevationSwipeCallback.SwipeListener {

    /**
     * The lambda given with the bind function takes the binding and sets the recycler's adapter to
     * null.
     */
    val binding by viewBinding(FragmentFollowingBinding::bind) { it.recycler.adapter = null }

    val viewModel by viewModels<FollowingViewModel>()
    /**
     * activityViewModels returns the instance owned by the host activity, so follow toggles go
     * through the same MainViewModel other fragments of that activity use.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    /**
     * Set in onViewCreated; onSwiped reads it, so it relies on the view having been created first.
     */
    lateinit var participantsAdapter: ParticipantAdapter
    private lateinit var itemTouchHelper: ElevationSwipeCallback

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        viewModel.analytics.trackView()

        val propertiesManager = providePropertiesManager()

        participantsAdapter = ParticipantAdapter(
            propertiesManager,
            isDetailed = !ActiveEventManager.hasSelectedEvent,
            onItemClick = { }
        )

        binding.run {
            close.setOnClickListener {
                navController.navigateUp()
            }

            addButton.run {
                imageTintList = ActiveEventManager.getPrimaryColorStateList()
                isVisible = ActiveEventManager.hasSelectedEvent

                setOnClickListener {
                    navigateToFindParticipants()
                }
            }
            scanQrButton.run {
                imageTintList = ActiveEventManager.getPrimaryColorStateList()
                isVisible = ActiveEventManager.hasSelectedEvent

                setOnClickListener {
                    navigateToScanQr()
                }
            }

            swipeRefresh.setOnRefreshListener {
                viewModel.loadFollowing()
            }

            // The callback hands finished swipes back to this fragment's onSwiped.
            itemTouchHelper = ElevationSwipeCallback(this@FollowingFragment)
            ItemTouchHelper(itemTouchHelper).attachToRecyclerView(recycler)

            recycler.adapter = participantsAdapter

            emptyStateView.run {
                // These visibilities are read once here and are not updated if the selected event
                // changes later.
                findParticipantsButton.isVisible = ActiveEventManager.hasSelectedEvent
                scanQrButton.isVisible = ActiveEventManager.hasSelectedEvent
                findParticipantsButton.setOnClickListener {
                    navigateToFindParticipants()
                }
                scanQrButton.run {
                    iconTint = ActiveEventManager.getButtonColorStateList()
                    setTextColor(ActiveEventManager.getButtonColorStateList())
                    setOnClickListener {
                        navigateToScanQr()
                    }
                }
            }
        }

        viewModel.run {
            // viewModelScope belongs to the ViewModel, so the load is not cancelled when only the
            // view is destroyed.
            viewModelScope.launch { loadFollowing() }
        }

        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view gets fresh observers instead of duplicates.
        viewModel.participants.observe(viewLifecycleOwner) {
            participantsAdapter.submit(it)
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.isEmpty.observe(viewLifecycleOwner) {
            binding.emptyStateView.root.isVisible = it
        }
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
        position: Int
    ) {
        when (direction) {
            ItemTouchHelper.LEFT -> {
                // The safe cast yields null for any item that is not a Participant, and such a
                // swipe is ignored.
                val participant = participantsAdapter.getItem(position) as? Participant
                participant?.let {
                    // Redraw the swiped row once handled
                    mainViewModel.toggleFollow(
                        requireContext(),
                        it
                    ) {
                        // The swiped row stays displaced until it is rebound, so this redraws the
                        // position captured at swipe time once the toggle completes.
                        participantsAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    fun navigateToFindParticipants() {
        // The event is tracked before navigating, so each tap records one click even if navigation
        // then fails.
        viewModel.analytics.tracker.track(AnalyticsEvent("following_click_add", AnalyticsParams.Click()))

        navController.navigate(R.id.action_favoritesFragment_to_findParticipantsFragment)
    }

    fun navigateToScanQr() {
        viewModel.analytics.tracker.track(AnalyticsEvent("following_click_scan_qr", AnalyticsParams.Click()))

        navController.navigate(R.id.action_favoritesFragment_to_scanQrFragment)
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(FollowingFragment::binding)
    }
}

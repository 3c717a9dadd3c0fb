/*
 * Runs the timeline screen: it builds three adapters (followed participants, header items,
 * timeline updates), attaches them to their recyclers, wires click listeners, and observes
 * LiveData from the fragment-scoped TimelineViewModel and the activity-scoped MainViewModel.
 * onCreate runs before any view exists. It drops a removed selfie from the current timeline when a
 * "selfie_removed" result arrives, and it switches the active event to this timeline's event if
 * they differ. onViewCreated must create the adapters before the recyclers and observers use them,
 * and onResume asks the view model to refresh each time the screen returns.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.clicks.ClickDispatcher
import com.google.android.material.appbar.AppBarLayout
import app.config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.viewBinding
import app.features.bindFeature
import app.timeline2.TimelineHeaderAdapter
import helpers.EventHelpers
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import app.notifications.NotificationChannelManager as NotificationSettings
import nu.veldezo.event_core.data.model.ListUpdate
import ui.layout.FragmentTimelineBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.global.Feature
import app.observers2.ObserverDispatcher
import app.observers.ShortcutDetailActionListener
import sync.waitForSync
import app.timeline.AppBarOutlineProvider
import timeline.EventChangeObserver
import timeline.EventStateHandler
import timeline.HeaderButtonHandler
import app.timeline.ItemClickHandler
import app.timeline.NavigateToFindParticipantsAction
import app.timeline.NavigateToProfileAction
import app.timeline.NavigateToSettingsAction
import timeline.OnFooterClick
import timeline.OnItemClick
import timeline.OnParticipantClick
import timeline.OnScrollChangeHandler
import app.timeline.SpacingItemDecoration
import app.timeline.TimelineAdapter
import app.timeline.TimelineClickListener
import timeline.TimelineFeatureHandler
import timeline.TimelineLoadingObserver
import app.timeline.TimelineParticipantAdapter
import timeline.TimelineRecyclerHandler
import timeline.TimelineStateObserver
import timeline.ViewStateHandler
import app.timeline.ViewStateObserver
import app.util.ArgsLazyProvider

@AndroidEntryPoint(Fragment::class)
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline), AppBarLayout.OnOffsetChangedListener {

    /**
     * The block undoes what onViewCreated attaches: it removes the app bar offset listener and the
     * refresh listener, and it detaches the adapters from all three recyclers.
     */
    val binding by viewBinding(FragmentTimelineBinding::bind) {

        appBarLayout.removeOnOffsetChangedListener(this@TimelineFragment)
        swipeRefreshLayout.setOnRefreshListener(null)

        followingRecycler.adapter = null
        recycler.adapter = null
        headerRecycler.adapter = null
    }

    /**
     * Scoped to this fragment, so each timeline screen gets its own instance, while mainViewModel
     * is shared with every fragment of the hosting activity.
     */
    val timelineViewModel: TimelineViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    val navController by ArgsLazyProvider.navController(this)

    /**
     * Assigned only in onViewCreated, so reading them earlier, for example from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerAdapter: TimelineHeaderAdapter
    lateinit var followingAdapter: TimelineParticipantAdapter
    lateinit var timelineAdapter: TimelineAdapter
    @Inject lateinit var configBridge: ConfigBridge

    @JvmField val topLevelDestinations = listOf(R.id.timeline, R.id.explore, R.id.ranking_list, R.id.rankingFilterFragment,
        R.id.searchRankingFragment, R.id.profile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Update list when a selfie is removed
        setFragmentResultListener("selfie_removed") { _, data ->
            data.getLong("extra_selfie_id", -1)
                .takeIf { it != -1L }
                ?.let { selfieId ->
                    timelineViewModel.timeline.value?.let { timeline ->
                        val items = timeline.updates.toMutableList()

                        // Only the first selfie with a matching id is removed. For example, with
                        // updates [Selfie 5, Post, Selfie 7] and selfieId 7, the index is 2 and
                        // two items remain. A missing id gives -1 and leaves the timeline
                        // untouched.
                        items
                            .indexOfFirst { it is ListUpdate.Selfie && it.id == selfieId }
                            .takeIf { it != -1 }
                            ?.let { idx ->
                                items.removeAt(idx)
                                // copy keeps every other timeline field and swaps in the shortened
                                // list, so observers of the timeline see a new value.
                                timelineViewModel.updateTimeline(timeline.copy(updates = items))
                            }
                    }
                }
        }

        // Enter event if the timeline belongs to another event
        if (ActiveEventManager.isDifferentEvent(timelineViewModel.eventId)) {
            // runBlocking holds the main thread until the sync wait and the event lookup finish.
            // This way the active event is selected before onViewCreated starts observing it. If
            // getEvent returns null, the active event stays as it was.
            runBlocking {
                mainViewModel.syncManager.waitForSync(false)

                timelineViewModel.eventRepository
                    .getEvent(timelineViewModel.eventId)
                    ?.let { event ->
                        ActiveEventManager.selectEvent(event)
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Also runs on the first display, right after onViewCreated, so the timeline is requested
        // on every return to the foreground.
        timelineViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        timelineViewModel.screenTracker.track()

        // Initialize adapters
        this.followingAdapter = TimelineParticipantAdapter(viewLifecycleOwner.lifecycleScope, ItemClickHandler(this), NavigateToProfileAction(this), NavigateToFindParticipantsAction(this))
        // The participant and header adapters take the view lifecycle scope rather than the
        // fragment's, so that scope is cancelled when the view is destroyed, even if the fragment
        // lives on in the back stack.
        this.headerAdapter = TimelineHeaderAdapter(viewLifecycleOwner.lifecycleScope, HeaderButtonHandler(this))
        this.timelineAdapter = TimelineAdapter(OnItemClick(this), OnParticipantClick(this), NavigateToSettingsAction(this), OnFooterClick(this))

        // Set up layouts
        binding.content
            .layoutTransition
            .setAnimateParentHierarchy(false)

        binding.switchEvent
            .setOnClickListener(TimelineClickListener(this, 0))

        binding.favorites
            .bindFeature(Feature.LIVE_TRACKING, invertValue = true, listener = TimelineFeatureHandler(this))

        binding.notificationContainer
            .layoutTransition
            .setAnimateParentHierarchy(false)

        binding.notifications
            .setOnClickListener(ClickDispatcher(this, 21))

        // The primary colour is read once, when the view is created.
        binding.unreadIndicator
            .imageTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.arrow
            .imageTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.scrollToTopButton
            .setOnClickListener(ShortcutDetailActionListener(this, 18))

        binding.swipeRefreshLayout
            .setOnRefreshListener { timelineViewModel.refresh() }

        // Registering the fragment here is what drives onOffsetChanged. The outline provider plus
        // clipToOutline clip the app bar to whatever outline AppBarOutlineProvider supplies.
        binding.appBarLayout
            .apply {
                addOnOffsetChangedListener(this@TimelineFragment)
                clipToOutline = true
                outlineProvider = AppBarOutlineProvider(this)
            }

        binding.followingRecycler
            .bindFeature(Feature.LIVE_TRACKING, invertValue = true, listener = TimelineRecyclerHandler(this))

        binding.headerRecycler
            .run {
                adapter = headerAdapter
            }

        // The decoration and scroll handler are added to a freshly inflated recycler each time the
        // view is created, so they do not stack up across view recreations.
        binding.recycler
            .run {
                addItemDecoration(SpacingItemDecoration(this))
                setOnScrollChangeListener(OnScrollChangeHandler(this@TimelineFragment))
                adapter = timelineAdapter
            }

        // Listen for event changes
        ActiveEventManager.currentEventLiveData.observe(viewLifecycleOwner, EventChangeObserver(this))

        // Each observe call is bound to viewLifecycleOwner, so observers are dropped when the view
        // is destroyed, and returning from the back stack does not register duplicates.
        EventHelpers.changes.observe(viewLifecycleOwner, TimelineLoadingObserver(this, 0))

        // Set up view model
        mainViewModel.setNotificationSettings(NotificationSettings(requireContext()))

        // refreshEvent lives on the activity-scoped view model, so a refresh emitted there by any
        // screen of the activity reaches this observer.
        mainViewModel
            .refreshEvent
            .observe(viewLifecycleOwner, ViewStateHandler(this, 0))

        timelineViewModel
            .navigationEvent
            .observe(viewLifecycleOwner, EventStateHandler(this, 0))

        timelineViewModel
            .messageEvent
            .observe(viewLifecycleOwner, ViewStateObserver(this, 0))

        timelineViewModel
            .state
            .observe(viewLifecycleOwner, ObserverDispatcher(this, 9))

        timelineViewModel
            .isLoading
            .observe(viewLifecycleOwner, TimelineLoadingObserver(this, 1))

        timelineViewModel
            .headerItems
            .observe(viewLifecycleOwner, ViewStateHandler(this, 1))

        timelineViewModel
            .timeline
            .observe(viewLifecycleOwner, TimelineStateObserver(this))

        timelineViewModel
            .followingItems
            .observe(viewLifecycleOwner, EventStateHandler(this, 1))

        // Set up feature discovery
        timelineViewModel.setupFeatureDiscovery(timelineViewModel.eventId)

        // Remember that this event's timeline has been opened
        timelineViewModel.addVisitedEvent(timelineViewModel.eventId)
    }

    /**
     * verticalOffset is 0 when the bar is fully shown and negative while it collapses. For
     * example, -40 disables the refresh gesture and 0 enables it again.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Only allow pull-to-refresh while the AppBarLayout is fully expanded
        binding.swipeRefreshLayout.isEnabled = verticalOffset >= 0
    }
}

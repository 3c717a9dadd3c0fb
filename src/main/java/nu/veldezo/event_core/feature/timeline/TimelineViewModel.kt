/*
 * Resolves the event id once, from the arguments or the selected event. refresh loads timeline
 * page 1 and loadMore appends later pages, with one flag for a full reload and another for a page
 * load. followingItems merges the profile and the followed participants into one list of mixed
 * items, bounded by fixed placeholder strings. A 404 on refresh sends the screen to the event
 * list. Two preferences record the visited events and whether the switch-event discovery has been
 * shown.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import analytics.AnalyticsHelper
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.analytics.ScreenTracker
import app.event2.ActiveEventManager
import app.livedata.SingleLiveEvent
import app.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.shared.data.network.Status
import repository.EventRepository
import repository.ParticipantsRepository
import repository.ProfileRepository

/**
 * The timeline of one event: its header rows, the strip of the profile and the followed
 * participants, and the updates, a page at a time.
 */
@HiltViewModel
class TimelineViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    val eventRepository: EventRepository,
    participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The event of this timeline: the one it was opened for, else the selected event. */
    val eventId: Long = savedStateHandle.get<Long>("event_id")?.takeIf { it != -1L }
        ?: ActiveEventManager.selectedEventId

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "timeline")

    /**
     * The parameters lambda is called by the tracker, so they always carry this timeline's
     * eventId.
     */
    val screenTracker = ScreenTracker(analytics.tracker, "timeline_view") { AnalyticsParams.Basic(eventId) }

    private val _timeline = MutableLiveData<Timeline>()
    val timeline: LiveData<Timeline> get() = _timeline

    private val _headerItems = MutableLiveData<List<TimelineHeaderComponent>>()
    val headerItems: LiveData<List<TimelineHeaderComponent>> get() = _headerItems

    /** True while the whole timeline is (re)loaded: the pull-to-refresh spinner. */
    private val _state = MutableLiveData(false)
    val state: LiveData<Boolean> get() = _state

    /** True while a further page of updates is loaded. */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    /** Where to go when the timeline can't be shown (the event is gone). */
    val navigationEvent = SingleLiveEvent<NavDirections>()

    /** True once, when the "switch event" feature discovery is to be shown. */
    val messageEvent = SingleLiveEvent<Boolean>()

    /**
     * The strip above the timeline: the own profile (or the "no_profile" placeholder), the followed
     * participants, and the "add" item that opens the participant search.
     */
    val followingItems: LiveData<List<Any>> = MediatorLiveData<List<Any>>().apply {
        // Both sources are read inside update, so a change in either rebuilds the whole list from
        // their current values.
        val profile = profileRepository.getProfileLiveData()
        val followed = participantsRepository.getParticipantsState()
        fun update() {
            value = buildList {
                // The list always starts with the profile or NO_PROFILE and ends with
                // ADD_PARTICIPANT. For example, no profile and two followed participants of this
                // event give [no_profile, p1, p2, add].
                add(profile.value ?: NO_PROFILE)
                // Followed participants of other events are filtered out, and an unset list counts
                // as empty.
                addAll(followed.value.orEmpty().filter { it.eventId == eventId })
                add(ADD_PARTICIPANT)
            }
        }
        addSource(profile) { update() }
        addSource(followed) { update() }
    }

    private var loadJob: Job? = null

    /** Loads the first page of the timeline again, with its header rows. */
    fun refresh() {
        // Cancels a refresh still in flight, so its slower response can't land after the newer
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.value = true
            val result = eventRepository.getTimeline(eventId, 1)
            // The spinner stops before the result is checked, whatever the outcome.
            _state.value = false
            val data = result.data
            // A success with no data is treated like a failure.
            if (result.status == Status.SUCCESS && data != null) {
                _headerItems.value = data.header
                _timeline.value = data
            } else if (result.error?.statusCode == 404) {
                // Only a 404 navigates away. Other failures leave the current timeline shown.
                navigationEvent.value = ActionOnlyNavDirections(R.id.action_timeline_to_eventsListFragment)
            }
        }
    }

    /** Appends the next page of updates, when there is one and none is loading. */
    fun loadMore() {
        // Without a first page there is no page to follow.
        val current = _timeline.value ?: return
        // Skips while a page or a full refresh is loading, so the same page is never requested
        // twice or mixed into a refresh.
        if (!current.hasMore || _isLoading.value == true || _state.value == true) return
        viewModelScope.launch {
            _isLoading.value = true
            val result = eventRepository.getTimeline(eventId, current.page + 1)
            _isLoading.value = false
            // A failed page leaves the timeline unchanged, and hasMore stays true, so a later call
            // retries that page.
            val next = result.data ?: return@launch
            // Re-read after the wait, because a refresh or updateTimeline may have replaced the
            // timeline meanwhile. For example, page 2 holding 20 updates plus a page 3 of 10 gives
            // 30 updates, page 3, and page 3's hasMore.
            val latest = _timeline.value ?: current
            _timeline.value = latest.copy(updates = latest.updates + next.updates, page = next.page, hasMore = next.hasMore)
        }
    }

    /** Shows [timeline] in place of the current one (e.g. without a removed selfie). */
    fun updateTimeline(timeline: Timeline) {
        _timeline.value = timeline
    }

    /**
     * Shows the "switch event" feature discovery once: the first time the timeline of another
     * event than the ones visited before is opened.
     */
    fun setupFeatureDiscovery(eventId: Long) {
        val preferences = AppPreferences.defaultPreferences
        // -1 stands for no event. Once the flag is stored, the discovery never shows again.
        if (eventId == -1L || preferences.getBoolean(KEY_DISCOVERY_SWITCH_EVENT, false)) return
        val visited = visitedEvents()
        // The first event ever opened can't trigger it, because visited is still empty. With
        // visited [5], opening 7 shows it, but opening 5 does not.
        if (visited.isEmpty() || eventId in visited) return
        // The flag is saved before the event is emitted, so the discovery can't show twice even if
        // this runs again.
        preferences.edit().putBoolean(KEY_DISCOVERY_SWITCH_EVENT, true).apply()
        messageEvent.value = true
    }

    /**
     * The ids are stored joined by ";". Pieces that aren't numbers are dropped, and a missing key
     * gives an empty list.
     */
    private fun visitedEvents(): List<Long> =
        AppPreferences.defaultPreferences.getString(KEY_VISITED_EVENTS, null)
            ?.split(";")?.mapNotNull { it.toLongOrNull() }.orEmpty()

    /** Remembers that the timeline of [eventId] was opened. */
    fun addVisitedEvent(eventId: Long) {
        // -1 is never recorded.
        if (eventId == -1L) return
        val preferences = AppPreferences.defaultPreferences
        val visited = visitedEvents()
        if (eventId in visited) return
        // Appends only new ids: "5;7" plus 9 becomes "5;7;9".
        preferences.edit().putString(KEY_VISITED_EVENTS, (visited + eventId).joinToString(";")).apply()
    }

    companion object {
        /**
         * The two placeholder items that followingItems puts around the real ones.
         */
        const val NO_PROFILE = "no_profile"
        const val ADD_PARTICIPANT = "add"
        private const val KEY_DISCOVERY_SWITCH_EVENT = "feature_discovery_switch_event"
        private const val KEY_VISITED_EVENTS = "visited_event_ids"
    }
}

/*
 * Backs the event detail sheet. EventLoader.load fills event, first from the local copy and then
 * from the repository, and keeps it current from repository updates. races and sports are derived
 * from event, and the followed participants load alongside it. share, showOnMap and enterEvent act
 * on the current event value and do nothing until one is loaded.
 */
package nu.veldezo.event_core.feature.event_detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHelper
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.event2.ActiveEventManager
import app.eventdetail.ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment
import app.eventdetail.ActionEventDetailBottomSheetFragmentToTimeline
import app.helpers.ShareHelper
import app.livedata.SingleLiveEvent
import app.race.display.ShortcutNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.shared.data.network.Status
import repository.EventRepository
import repository.ParticipantsRepository
import routing.Navigator

/**
 * The event sheet: the event with its races and sports, the participants followed in it, and
 * the actions share, save, show on the map and enter.
 */
@HiltViewModel
class EventDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val eventRepository: EventRepository,
    private val participantsRepository: ParticipantsRepository,
    analyticsHelper: AnalyticsHelper,
    val navigator: Navigator,
) : ViewModel() {

    @JvmField
    val eventDetailAnalytics = ScreenAnalytics(analyticsHelper, "event_detail")

    /** The event shown; Java readers take its value as the loaded event. */
    @JvmField
    val event = MutableLiveData<Event>()

    /**
     * Both update whenever event is set, so they follow the local copy, the network copy and later
     * updates alike.
     */
    val races: LiveData<List<Race>> = event.map { it.races }

    val sports: LiveData<List<Sport>> = event.map { it.sports }

    private val _following = MutableLiveData<List<Participant>>(emptyList())

    /** The participants of this event the user follows. */
    val following: LiveData<List<Participant>> = _following

    /** The event the user entered; the activity makes it the app's event. */
    val selectedEvent = SingleLiveEvent<Event>()

    /** Loads the event (the cached copy first, when there is one) and the followed participants. */
    inner class EventLoader {
        // Each call starts its own fetch and its own updates collector. Both run until
        // viewModelScope is cancelled when the view model is cleared.
        fun load(eventId: Long) {
            // The local copy is set synchronously, before any network call, so observers get a
            // value before the network answers. The network copy then replaces it.
            eventRepository.getLocalEvent(eventId)?.let { event.value = it }
            viewModelScope.launch {
                // A null network result leaves the local copy in place and tracks no view. The
                // view event fires only for an event fetched here.
                eventRepository.getEvent(eventId)?.let {
                    event.value = it
                    eventDetailAnalytics.tracker.track(
                        AnalyticsEvent("event_detail_view", AnalyticsParams.EventParams(it.id, it.name))
                    )
                }
                val followed = participantsRepository.refreshFollowed(eventId)
                // Only a successful refresh replaces the list. On failure the previous list, empty
                // at first, stays.
                if (followed.status == Status.SUCCESS) _following.value = followed.data.orEmpty()
            }
            // The event changed elsewhere (e.g. saved from this sheet through MainViewModel)
            viewModelScope.launch { eventRepository.updates.collect { if (it.id == eventId) event.value = it } }
        }
    }

    val eventLoader = EventLoader()

    /** Opens the share sheet with the event's link. */
    fun share() {
        val current = event.value ?: return
        // The share click is tracked before the share sheet opens, and only when an event is
        // loaded.
        eventDetailAnalytics.tracker.track(
            AnalyticsEvent("event_detail_click_share", AnalyticsParams.EventParams(current.id, current.name))
        )
        ShareHelper.shareEvent(context, ShortcutNavigation.EventDetail(current.id))
    }

    /** The events map around this event. */
    fun showOnMap() {
        val current = event.value ?: return
        navigator.navigate(ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment(eventId = current.id))
    }

    /** Makes the event the app's event and opens its timeline. */
    fun enterEvent() {
        val current = event.value ?: return
        // The order is select, notify, navigate. Observers of selectedEvent therefore fire after
        // ActiveEventManager.selectEvent has returned.
        ActiveEventManager.selectEvent(current)
        selectedEvent.value = current
        navigator.navigate(ActionEventDetailBottomSheetFragmentToTimeline(current.id))
    }
}

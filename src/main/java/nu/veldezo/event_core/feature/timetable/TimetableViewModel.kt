/*
 * Loads a race's timetable, sorted by time, and separately the race's details: its name, the event
 * name, a formatted start and the route. Route drawing and sharing reach the screen as one-off
 * FragmentState events. QueryState keeps one search text per timetable id, in memory, for the life
 * of the view model.
 */
package nu.veldezo.event_core.feature.timetable

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ui.AnalyticsTracker
import app.event2.ActiveEventManager
import app.livedata.SingleLiveEvent
import app.util.formatDateTime
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.data.model.TimingLoop
import repository.EventRepository

/**
 * The timetable of one race: when the field is expected at each timing loop, the race's name and
 * start, and its route for the map.
 */
@HiltViewModel
class TimetableViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
) : ViewModel() {

    @JvmField
    val analyticsTracker = AnalyticsTracker(analyticsHelper)

    /** What the screen's navigator is to do: draw the route once loaded, open the share sheet. */
    sealed class FragmentState {
        /** The route (first) and its timing loops (second). */
        class Route(val route: Pair<List<LatLng>, List<TimingLoop>>) : FragmentState()
        // Carries nothing; the screen shares from the values already published here.
        object Share : FragmentState()
    }

    val raceIdLiveData = MutableLiveData<Long>()

    /**
     * Starts true, so the loader shows before loadTimetable's first result.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _timetableState = MutableLiveData<List<TimetableItem>>(emptyList())
    val timetableState: LiveData<List<TimetableItem>> get() = _timetableState

    /** The race's name. */
    private val _viewState = MutableLiveData<String>()
    val viewState: LiveData<String> get() = _viewState

    /** The race's name, as shared and logged. */
    @JvmField
    val title: LiveData<String> = _viewState

    /** The event's name, as logged. */
    private val _eventName = MutableLiveData<String>()
    @JvmField
    val eventName: LiveData<String> = _eventName

    private val _raceDate = MutableLiveData<String>()
    val raceDate: LiveData<String> get() = _raceDate

    val fragmentState = SingleLiveEvent<FragmentState>()

    /** The last search text typed per timetable. */
    @JvmField
    val queryState = QueryState()

    class QueryState {
        private val queries = mutableMapOf<Long, String>()
        fun update(id: Long, query: String?) {
            // Null removes the entry, so get answers null for that id again. Any other string,
            // including an empty one, is stored.
            if (query == null) queries.remove(id) else queries[id] = query
        }
        operator fun get(id: Long): String? = queries[id]
    }

    fun loadTimetable(raceId: Long) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = eventRepository.getTimetable(raceId)
            // A failed load shows an empty list rather than keeping the old one. Items are ordered
            // by time, earliest first.
            _timetableState.value = result.data.orEmpty().sortedBy { it.time }
            _isLoading.value = false
        }
    }

    /** Shows the race's details; its event is loaded first when it is not known here yet. */
    fun loadRaceDetails(raceId: Long) {
        viewModelScope.launch {
            // When the race isn't known, the selected event is fetched and the lookup is tried
            // once more. If the race is still missing, nothing is published.
            val found = eventRepository.findRace(raceId)
                ?: eventRepository.getEvent(ActiveEventManager.selectedEventId)?.let { eventRepository.findRace(raceId) }
                ?: return@launch
            val (event, race) = found
            _viewState.value = race.name
            _eventName.value = event.name
            // The start time formatted in the MEDIUM style.
            _raceDate.value = race.startTime.formatDateTime(FormatStyle.MEDIUM)
            // The route's polylines come first and the timing-loop markers second; null markers
            // become an empty list.
            fragmentState.value = FragmentState.Route(race.polylines() to race.markers.orEmpty())
        }
    }

    /** Opens the share sheet of this timetable. */
    fun share() {
        fragmentState.value = FragmentState.Share
    }
}

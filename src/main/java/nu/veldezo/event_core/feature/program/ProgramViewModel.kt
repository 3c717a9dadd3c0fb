/*
 * Loads the selected event's races when the model is created and again on each load call,
 * publishing them through a State LiveData that starts as loading. The event id is read from
 * ActiveEventManager when load is called, before the coroutine starts, so a later change of
 * selection only shows after the next load.
 */
package nu.veldezo.event_core.feature.program

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenAnalytics
import app.event2.ActiveEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository.EventRepository

/** The programme of the selected event: its races, soonest first. */
@HiltViewModel
class ProgramViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
) : ViewModel() {

    /** What the sheet shows: a loader until the races are known. */
    data class State(val loading: Boolean, val races: List<Race> = emptyList())

    /**
     * Ties the screen's analytics to the screen name "program"; the screen calls trackScreen
     * itself.
     */
    @JvmField
    val analytics = Analytics(ScreenAnalytics(analyticsHelper, "program"))

    class Analytics(private val screen: ScreenAnalytics) {
        fun trackScreen() = screen.trackView()
    }

    private val _state = MutableLiveData(State(loading = true))
    val state: LiveData<State> get() = _state

    init {
        load()
    }

    fun load() {
        val eventId = ActiveEventManager.selectedEventId
        viewModelScope.launch {
            _state.value = State(loading = true)
            val event = eventRepository.getEvent(eventId)
            // A null event from getEvent gives an empty list rather than an error, so the sheet
            // simply stops loading. Races are ordered by startTime ascending.
            _state.value = State(loading = false, races = event?.races.orEmpty().sortedBy { it.startTime })
        }
    }
}

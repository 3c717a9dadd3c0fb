/*
 * Shows the event selected in ActiveEventManager. Headers, races and socials are mapped from the
 * shared event LiveData and recompute whenever it changes, while shortcuts and featured come from
 * separate requests. refresh() reloads all three for the selected event in parallel and writes the
 * reloaded event back into ActiveEventManager, which also updates every other screen observing it.
 * The click handlers only track analytics and navigate.
 */
package nu.veldezo.event_core.feature.explore

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.event.ActionGlobalArticleBottomSheetFragment
import app.event2.ActiveEventManager
import app.explore.ExploreToTimetableAction
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.SocialLink
import repository.EventRepository
import routing.Navigator

/**
 * The explore screen of the selected event: header cards (the event's image and its route), the
 * shortcuts, the featured articles and the races. The taps are followed through [navigator].
 */
@HiltViewModel
class ExploreViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
    val navigator: Navigator,
) : ViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "explore")

    /** The selected event, as loaded last. */
    val events: LiveData<Event?> = ActiveEventManager.currentEventLiveData

    /**
     * No event gives no headers. headersOf leaves out the image when there is no imageUrl and the
     * map when there are no races; an event with races but no image gets one map header for its
     * first race.
     */
    val headers: LiveData<List<ExploreHeaderComponent>> = events.map { event -> event?.let(::headersOf).orEmpty() }

    val races: LiveData<List<Race>> = events.map { it?.races.orEmpty() }

    private val _shortcuts = MutableLiveData<List<ListShortcut>>(emptyList())
    val shortcuts: LiveData<List<ListShortcut>> get() = _shortcuts

    private val _featured = MutableLiveData<List<ListUpdate.Featured>>(emptyList())
    val featured: LiveData<List<ListUpdate.Featured>> get() = _featured

    /** The social links of the event: its website. */
    val socials: LiveData<List<SocialLink>> =
        events.map { event -> listOfNotNull(event?.websiteUrl?.let { SocialLink("website", it) }) }

    /** Loads what the screen shows that the event itself does not hold. */
    val dataRefresher = DataRefresher()

    /**
     * Forwards to refresh() of the enclosing ViewModel.
     */
    inner class DataRefresher {
        fun refresh() = this@ExploreViewModel.refresh()
    }

    fun refresh() {
        val eventId = ActiveEventManager.selectedEventId
        // With no selected event (-1) nothing is requested, and the lists keep their values.
        if (eventId == -1L) return
        // The three requests run as separate coroutines; each one that returns no data leaves its
        // value as it was.
        viewModelScope.launch {
            eventRepository.getEvent(eventId)?.let { ActiveEventManager.currentEventLiveData.value = it }
        }
        viewModelScope.launch {
            eventRepository.getShortcuts(eventId).data?.let { _shortcuts.value = it }
        }
        viewModelScope.launch {
            // Only the featured updates of the timeline are kept, in timeline order.
            eventRepository.getTimeline(eventId).data?.let { timeline ->
                _featured.value = timeline.updates.filterIsInstance<ListUpdate.Featured>()
            }
        }
    }

    /** The event's image with its name and description, then the route of its first race. */
    private fun headersOf(event: Event): List<ExploreHeaderComponent> = listOfNotNull(
        event.imageUrl?.let { ExploreHeaderComponent.Image(imageUrl = it, title = event.name, subtitle = event.description) },
        event.races.firstOrNull()?.let { ExploreHeaderComponent.Map(race = it, title = it.name) },
    )

    /**
     * A map header with a race is handled as a tap on that race, tracking included; image headers
     * and map headers without a race do nothing.
     */
    fun onHeaderClick(header: ExploreHeaderComponent) {
        when (header) {
            is ExploreHeaderComponent.Map -> header.race?.let { onRaceClick(it) }
            is ExploreHeaderComponent.Image -> Unit
        }
    }

    fun onRaceClick(race: Race) {
        // The tracked event id comes from ActiveEventManager, not from the race.
        analytics.tracker.track(AnalyticsEvent("explore_click_race", AnalyticsParams.Basic(ActiveEventManager.selectedEventId)))
        navigator.navigate(ExploreToTimetableAction(race.id))
    }

    fun onShortcutClick(shortcut: ListShortcut) {
        // A shortcut without a direction does nothing.
        shortcut.navDirection?.let { navigator.navigate(it) }
    }

    fun onFeaturedClick(featured: ListUpdate.Featured) {
        // Opens the update's article, or the update's own id when it has no articleId.
        navigator.navigate(ActionGlobalArticleBottomSheetFragment(featured.articleId ?: featured.id))
    }

    fun onFavoritesClick() {
        navigator.navigate(ActionOnlyNavDirections(R.id.action_explore_to_favoritesFragment))
    }

    fun onNotificationsClick() {
        analytics.tracker.track(AnalyticsEvent("explore_click_notifications", AnalyticsParams.RankingsParams(0L, 3)))
        navigator.navigate(ActionOnlyNavDirections(R.id.action_explore_to_notificationsFragment))
    }
}

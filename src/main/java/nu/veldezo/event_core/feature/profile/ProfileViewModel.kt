/*
 * Holds the profile tab's state: the repository's profile LiveData, the loading and refreshing
 * flags, the lists for the child screens and the one-shot click events. Building the view model
 * starts a load. load fetches the profile, then fills either updates (when an event is selected)
 * or events, and raises profileLoaded. The child screens and the methods below raise the click
 * events, and ProfileFragment consumes them.
 */
package nu.veldezo.event_core.feature.profile

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenAnalytics
import app.event2.ActiveEventManager
import app.livedata.SingleLiveEvent
import app.session.SessionCleaner
import app.ui.dispatch.dataOrNull
import app.ui.dispatch.setTrue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import repository.EventRepository
import repository.ParticipantsRepository
import repository.ProfileRepository

/**
 * The profile tab's view model, shared by [ProfileFragment] and the profile screen it shows
 * (anonymous, event or global). The clicks of the child screens are events here; the tab
 * observes them and navigates.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val eventRepository: EventRepository,
    analyticsHelper: AnalyticsHelper,
) : ViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "profile")

    /** The signed-in user's profile; null while no one is signed in. */
    @JvmField
    val profile: LiveData<Profile?> = profileRepository.getProfileLiveData()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _loggedIn = MutableLiveData<Boolean>()
    val loggedIn: LiveData<Boolean> = _loggedIn

    /** Set once a profile load has finished (the tab may then ask for the newsletter). */
    @JvmField
    val profileLoaded = SingleLiveEvent<Boolean>()

    // Clicks of the child screens
    @JvmField val clickEvent = SingleLiveEvent<Boolean>()
    @JvmField val loginClick = SingleLiveEvent<Boolean>()
    @JvmField val createAccountClick = SingleLiveEvent<Boolean>()
    @JvmField val buttonClick = SingleLiveEvent<Boolean>()
    @JvmField val qrClick = SingleLiveEvent<Boolean>()
    @JvmField val editProfileClick = SingleLiveEvent<Boolean>()
    @JvmField val findParticipantsClick = SingleLiveEvent<Boolean>()
    @JvmField val favoritesClick = SingleLiveEvent<Boolean>()
    @JvmField val connectStartNumberClick = SingleLiveEvent<Boolean>()
    @JvmField val profileSetupEvent = SingleLiveEvent<Boolean>()

    /** Participants of the same race as the profile's participant. */
    @JvmField
    val nearbyParticipants = MutableLiveData<List<Participant>>(emptyList())

    /** The event's latest updates, for the event profile's activity block. */
    @JvmField
    val updates = MutableLiveData<List<ListUpdate>>(emptyList())

    /** The events the user saved, for the global profile. */
    @JvmField
    val events = MutableLiveData<List<Event>>(emptyList())

    private val _refreshing = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = _refreshing

    init {
        // The first load shows the loading state; later refreshes use refreshing instead.
        viewModelScope.launch { load(showLoading = true) }
    }

    fun setLoggedIn(loggedIn: Boolean) {
        _loggedIn.value = loggedIn
    }

    /** Loads the profile (and what the shown screen needs) again; the pull-to-refresh action. */
    fun refresh() {
        viewModelScope.launch { reload() }
    }

    /** As [refresh], in the caller's coroutine; [refreshing] is set while it runs. */
    suspend fun reload() {
        // refreshing stays true for the whole load, including the updates or events that follow
        // the profile.
        _refreshing.value = true
        load(showLoading = false)
        _refreshing.value = false
    }

    suspend fun load(showLoading: Boolean) {
        if (showLoading) _isLoading.value = true
        val result = profileRepository.fetchProfile()
        val loaded = result.data
        // On failure, or with no profile, nothing changes except the loading flag.
        if (result.status == Status.SUCCESS && loaded != null) {
            // A profile whose setup is not finished yet opens the setup wizard.
            if (!loaded.isFinished && ActiveEventManager.hasSelectedEvent()) profileSetupEvent.setTrue()
            // Which list is loaded depends on the event selected at this moment, matching the
            // screen the tab shows.
            if (ActiveEventManager.hasSelectedEvent()) loadUpdates() else loadEvents()
            profileLoaded.setTrue()
        }
        // Reset only after the whole load, so the flag also covers the follow-up list.
        if (showLoading) _isLoading.value = false
    }

    private suspend fun loadUpdates() {
        val eventId = ActiveEventManager.selectedEventId
        // A failed timeline gives an empty list, not an error state.
        updates.value = eventRepository.getTimeline(eventId).dataOrNull()?.updates.orEmpty()
    }

    private suspend fun loadEvents() {
        events.value = eventRepository.getFavouriteEvents().dataOrNull()?.data.orEmpty()
    }

    /** Loads the other participants of the race of the profile's participant. */
    suspend fun loadNearbyParticipants() {
        // Without a participant in the profile, the list keeps its last value.
        val participant = profile.value?.participant ?: return
        val result = participantsRepository.searchParticipants(
            eventId = participant.eventId,
            raceId = participant.raceId,
        )
        // The profile's own participant is removed, so only the others in the same race remain.
        nearbyParticipants.value = result.dataOrNull()?.data.orEmpty().filter { it.id != participant.id }
    }

    fun login() {
        // The click is tracked before the event is raised.
        analytics.tracker.track(app.analytics.AnalyticsEvent("profile_click_login", app.analytics.AnalyticsParams.Click()))
        loginClick.setTrue()
    }

    /** The global profile's header: opens the profile editor. */
    fun handleClick() {
        editProfileClick.setTrue()
    }

    /** The event profile's QR button. */
    fun onButtonClicked() {
        // Tracked like login, then the tab is told to show the QR code.
        analytics.tracker.track(app.analytics.AnalyticsEvent("profile_click_show_qr", app.analytics.AnalyticsParams.Click()))
        qrClick.setTrue()
    }

    /** Signs out: the stored token goes, and the profile is loaded again (null: anonymous). */
    suspend fun logout() {
        // The loading flag spans clearing the session and fetching the profile again; the fetch
        // result is not read here.
        _isLoading.value = true
        SessionCleaner.clear(false)
        profileRepository.fetchProfile()
        _isLoading.value = false
    }
}

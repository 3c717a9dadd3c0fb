/*
 * Shows one race of the active event on a map, with the followed participants placed along its
 * course, and runs the user's own GPS tracking. The race is chosen again whenever the active event
 * emits, and the participant list is filtered again whenever the followed list or the race
 * changes. Two coroutines run as long as the ViewModel lives: one refreshes the followed
 * participants every 30 seconds and turns the participant argument into the selection, and the
 * other rebuilds the tracking state every second. Tracking starts in two steps: startTracking
 * raises a check for the screen, and onTrackingStarted then sets the session, the flag and the
 * live broadcast. stopTracking undoes all three.
 */
package nu.veldezo.event_core.feature.tracking

import analytics.AnalyticsHelper
import android.content.Intent
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.AppContext
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import app.features.FeatureFlags
import app.livedata.SingleLiveEvent
import app.preferences.AppPreferences
import app.util.getServerTime
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import repository.GpsLiveTrackingRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import session.GpsTrackingSession
import tracking.AnalyticsObservers
import tracking.GpsTrackingData
import tracking.TrackingState

/**
 * The live tracking map: the selected race's course, the followed participants on it, and the
 * user's own GPS tracking (start, countdown, distance to the start, stop).
 */
@HiltViewModel
class TrackingMapViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val gpsTrackingSession: GpsTrackingSession,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    /**
     * A missing argument becomes -1. For the race, the first lookup in init then matches only a
     * race whose id is -1, so the fallbacks decide. For the participant, -1 turns off the
     * automatic selection.
     */
    private val argRaceId: Long = handle.get<Long>("raceId") ?: -1L
    private val argParticipantId: Long = handle.get<Long>("participantId") ?: -1L

    @JvmField
    val analytics = AnalyticsObservers(analyticsHelper)

    /** The race shown: the argument's, else the user's own participant's, else the event's first. */
    @JvmField
    val race = MediatorLiveData<Race?>()

    /** The race's name, as the title of the race selector. */
    val title: LiveData<String?> = race.map { it?.name }

    /** Whether my own GPS tracking runs. */
    @JvmField
    val isTracking = MutableLiveData(gpsTrackingSession.isActive)

    /** The followed participants of the race shown. */
    val participants: LiveData<List<Participant>> = MediatorLiveData<List<Participant>>().apply {
        // This reads the current value of the followed-participants LiveData, so a list that has
        // not loaded yet filters to an empty list.
        val followed = participantsRepository.getParticipantsState()
        // Both sources share this filter. With no race yet, every followed participant is kept.
        // Otherwise only participants with a matching raceId stay: race 7 keeps the participants
        // whose raceId is 7.
        val update = {
            val raceId = race.value?.id
            value = followed.value.orEmpty().filter { raceId == null || it.raceId == raceId }
        }
        // Because both sources are registered, a refreshed follow list and a race switch each run
        // the filter again.
        addSource(followed) { update() }
        addSource(race) { update() }
    }

    /** The participant the map centres on. */
    val selection = MutableLiveData<Participant?>(null)

    /** The user's last known position. */
    val userLocation = MutableLiveData<LatLng?>(null)

    /**
     * Only updateTrackingState sets this, from the one-second loop and after a start or a stop. It
     * has no value before that method first runs.
     */
    val trackingState = MutableLiveData<TrackingState>()

    /** Asks the screen to check permission and location before GPS tracking starts. */
    val gpsTrackingData = SingleLiveEvent<GpsTrackingData>()

    /** Asks the screen to show the event's live tracking intro image (once per event). */
    val imageOverlayEvent = SingleLiveEvent<Unit>()

    /**
     * Keeps a press of the start button while the permission check goes back and forth. A later
     * call with userInitiated false still reports the press. The flag is cleared only in
     * onTrackingStarted.
     */
    private var pendingStart = false

    init {
        // This runs again on every emission of the active event. A race picked with selectRace is
        // then replaced by a fresh choice.
        race.addSource(ActiveEventManager.currentEventLiveData) { event ->
            val races = event?.races.orEmpty()
            // The profile is read once here and not observed. A profile that loads later changes
            // the race only when the event emits again.
            val ownRaceId = profileRepository.getProfileLiveData().value?.participant?.raceId
            // The race is chosen in this order: the argument race, then the user's own race, then
            // the first race. It is null when there is no event or the event has no races.
            race.value = races.firstOrNull { it.id == argRaceId }
                ?: races.firstOrNull { it.id == ownRaceId }
                ?: races.firstOrNull()
            // This is called on every emission. The preference flag in showIntroOnce limits the
            // overlay to one showing per event id.
            showIntroOnce(event?.id, event?.trackingImage)
        }
        viewModelScope.launch {
            // The followed participants move during the race: refreshed every 30 seconds.
            while (true) {
                // The delay starts after refreshFollowed returns, so the 30 seconds run from the
                // end of each refresh.
                participantsRepository.refreshFollowed()
                // The argument participant is selected only while nothing is selected, so it never
                // replaces a choice the user made. If the participant is not yet in the filtered
                // list, every refresh tries again.
                if (argParticipantId != -1L && selection.value == null) {
                    selection.value = participants.value?.firstOrNull { it.id == argParticipantId }
                }
                delay(REFRESH_MS)
            }
        }
        viewModelScope.launch {
            while (true) {
                // Rebuilt every second, because the countdown and the distance depend on the clock
                // and on userLocation, and neither is observed here.
                updateTrackingState()
                delay(1_000L)
            }
        }
    }

    private fun showIntroOnce(eventId: Long?, image: String?) {
        // Without an event id or an image, nothing is stored. An image that the event gets later
        // is then still shown once.
        if (eventId == null || image == null) return
        val key = "tracking_intro_shown_$eventId"
        if (!AppPreferences.defaultPreferences.getBoolean(key, false)) {
            // The flag is written before the event is raised, so the intro shows at most once per
            // event, even if no one observes it at that moment.
            AppPreferences.defaultPreferences.edit { putBoolean(key, true) }
            imageOverlayEvent.value = Unit
        }
    }

    fun setSelection(participant: Participant?) {
        selection.value = participant
    }

    fun selectRace(raceId: Long) {
        // An id that is not in the active event leaves the shown race unchanged.
        ActiveEventManager.currentEventLiveData.value?.races?.firstOrNull { it.id == raceId }?.let { race.value = it }
    }

    /**
     * The start button shows when the event has GPS tracking, the profile takes part with GPS,
     * tracking does not run and the race has not ended.
     */
    fun updateTrackingState() {
        val race = race.value
        // This is the profile LiveData's current value. While the profile is null, usesGps is
        // false and the button stays hidden.
        val profile = profileRepository.getProfileLiveData().value
        // The user's start number is tracked by the phone's GPS (the device type says so, or GPS
        // tracking is switched on in the event settings) and the race shown is the user's own.
        val usesGps = profile != null &&
            (profile.transponderDeviceType?.usesGps == true || profile.eventSettings?.gpsTracking == true) &&
            profile.participant?.raceId == race?.id
        // For example, before the start, with the flag on, GPS in use and no tracking running,
        // show is true. A race in state AFTER hides the button.
        val show = race != null && FeatureFlags.isEnabled(Feature.GPS_TRACKING) && usesGps &&
            isTracking.value != true && race.state != RaceState.AFTER
        // The distance is measured to the first START marker. Without that marker, or without a
        // user position, the distance stays null.
        val start = race?.markers?.firstOrNull { it.type == TimingLoopType.START }
        val location = userLocation.value
        val distance = if (start != null && location != null) {
            SphericalUtil.computeDistanceBetween(location, start.latLng())
        } else {
            null
        }
        // Positive before the start time and negative once the start has passed, measured against
        // server time. It is ZERO when no race is shown.
        val untilStart = race?.let { Duration.between(getServerTime(), it.startTime) } ?: Duration.ZERO
        trackingState.value = TrackingState(show, distance, untilStart)
    }

    /**
     * The start button ([userInitiated]) or a granted permission asks the screen to check the
     * permission and location once more; tracking starts when the user asked for it.
     */
    fun startTracking(userInitiated: Boolean) {
        // Only a user press sets the flag, and a permission callback passes on an earlier press.
        // GpsTrackingData(true, false) therefore means the user asked before the permission came
        // in.
        if (userInitiated) pendingStart = true
        gpsTrackingData.value = GpsTrackingData(pendingStart, userInitiated)
    }

    /** The service runs: the session is set and the position is broadcast to followers. */
    fun onTrackingStarted() {
        // With no active event, nothing starts and pendingStart stays set.
        val event = ActiveEventManager.currentEventLiveData.value ?: return
        pendingStart = false
        gpsTrackingSession.start(event, race.value)
        isTracking.value = true
        // isTracking is already true whether or not enabling the broadcast succeeds.
        viewModelScope.launch { gpsLiveTrackingRepository.enableLiveBroadcast(event.id) }
        // Called at once so the start button hides without waiting for the one-second loop.
        updateTrackingState()
    }

    /** Stops my GPS tracking and the live broadcast. */
    fun stopTracking() {
        val context = AppContext.context
        // The stop reaches the service as a start intent that carries ACTION_STOP_SERVICE.
        context.startService(Intent(context, GpsTrackingService::class.java).setAction(ACTION_STOP_SERVICE))
        gpsTrackingSession.stop()
        isTracking.value = false
        viewModelScope.launch { gpsLiveTrackingRepository.disableLiveBroadcast() }
        updateTrackingState()
    }

    /** The course of the race shown, decoded from its polyline. */
    fun routeOf(race: Race): List<LatLng> = race.polyline?.let { PolyUtil.decode(it) }.orEmpty()

    /** Where [participant] is on the course: the point [Participant.distance] metres along it. */
    fun positionOf(participant: Participant): LatLng? {
        // The polyline is decoded on every call. With no race or no polyline, the route is empty
        // and there is no position.
        val route = race.value?.let(::routeOf).orEmpty()
        if (route.isEmpty()) return null
        // The metres still to go along the route, reduced by each segment that is passed.
        var left = participant.distance
        for (i in 0 until route.lastIndex) {
            val step = SphericalUtil.computeDistanceBetween(route[i], route[i + 1])
            // The point lies on this segment once the remaining metres fit into it. Zero-length
            // segments are skipped, so there is never a division by zero. Example: segments of 100
            // m and 200 m with a distance of 250 m leave 150 m for the second segment, a fraction
            // of 0.75.
            if (left <= step && step > 0) return SphericalUtil.interpolate(route[i], route[i + 1], left / step)
            left -= step
        }
        // A distance beyond the end of the course, or a route of a single point, gives the last
        // point.
        return route.last()
    }

    companion object {
        private const val REFRESH_MS = 30_000L

        /** The stop action of [GpsTrackingService]. */
        const val ACTION_STOP_SERVICE = "action_stop_service"
    }
}

/*
 * Shows one race of the active event in a bottom sheet: its statistics, the event's points of
 * interest, and the user's position for measuring distances. The race and its statistics are
 * derived from the active event LiveData and follow its changes. The points of interest load once,
 * in init, for the event selected at that moment. The position is read only when the screen calls
 * refreshLocation.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStats
import permissions.PermissionUtils
import repository.EventRepository
import timber.log.Timber

/**
 * One race of the active event on the tracking map: its start, statistics and the event's points
 * of interest with their distance from the user.
 */
@HiltViewModel
class RaceDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    /**
     * A missing argument becomes -1, and raceLiveData then falls back to the first race.
     */
    private val raceId: Long = handle.get<Long>("raceId") ?: -1L

    /** The race from the active event; the first race when the arguments name none. */
    val raceLiveData: LiveData<Race?> = ActiveEventManager.currentEventLiveData.map { event ->
        event?.races?.let { races -> races.firstOrNull { it.id == raceId } ?: races.firstOrNull() }
    }

    /** The user's position, while location may be used. */
    val point = MutableLiveData<LatLng?>(null)

    /** The race's statistics (counts and records). */
    val shortcuts: LiveData<RaceStats> = raceLiveData.map { it?.stats ?: RaceStats() }

    /** The event's points of interest. */
    val statistics = MutableLiveData<PoiCache?>(null)

    init {
        // The selected id is read once. When it is -1, nothing loads and statistics stays null.
        val eventId = ActiveEventManager.selectedEventId
        if (eventId != -1L) {
            viewModelScope.launch {
                val result = eventRepository.getPois(eventId)
                // After the load, statistics is never null: a failed request gives an empty cache
                // for the event.
                statistics.value = result.data ?: PoiCache(eventId, emptyList())
            }
        }
    }

    /** Reads the last known position when location may be used; otherwise the distances go. */
    @SuppressLint("MissingPermission")
    fun refreshLocation(context: Context) {
        // Without permission the position is cleared, so distances shown from an older position
        // disappear.
        if (!PermissionUtils.hasLocationPermission(context)) {
            point.value = null
            return
        }
        try {
            // lastLocation can deliver null when the device has no recent fix, and that also
            // clears the position. A failed task has no listener here, so the old value stays.
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                .addOnSuccessListener { location ->
                    point.value = location?.let { LatLng(it.latitude, it.longitude) }
                }
        } catch (e: RuntimeException) {
            // Without Google Play services there is no fused location.
            Timber.w(e, "No location for the race detail")
        }
    }
}

/*
 * Shows a race's course and the followed participants on a Google map, pages the participants
 * below it, and starts the user's GPS tracking service. View-model observers drive the buttons,
 * the pager and the markers. The map arrives asynchronously in setupMap, so every draw method
 * returns early until map is set, and setupMap then draws. Participant markers are kept by id and
 * moved in place. Location comes from the fused provider only while permission is held, and feeds
 * the view model's user location and tracking state.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import app.eventdetail.FragmentStateObserver
import app.helpers.LocationChecker
import app.helpers.MapMarkerHelper
import app.navigation.lazyNavController
import app.ui.TrackingSnackbar
import app.ui.dispatch.viewBinding
import app.util.viewLifecycleScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import pager.ParticipantPagerAdapter
import permissions.PermissionUtils
import timber.log.Timber
import tracking.GpsTrackingData
import tracking.TrackingMapCallbacks
import tracking.TrackingMapClickListener
import tracking.TrackingMapObserver
import tracking.TrackingState
import tracking.TrackingStopClickListener
import tracking.TrackingTitleObserver
import ui.poi.PoiItemListener

/**
 * The live tracking map: the race's course with the followed participants on it, paged below the
 * map, and the user's own GPS tracking. The map itself needs Google Play services.
 */
@AndroidEntryPoint(Fragment::class)
class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    /**
     * The lambda given to viewBinding sets map back to null, after which the draw methods return
     * early.
     */
    val binding by viewBinding(FragmentTrackingMapBinding::bind) { this@TrackingMapFragment.map = null }

    val viewModel: TrackingMapViewModel by viewModels()

    val navController: NavController by lazyNavController()

    /** The hint to go to the start, over this screen. */
    @JvmField
    val snackbar = lazy(LazyThreadSafetyMode.NONE) { TrackingSnackbar(binding.root) }

    /**
     * LazyThreadSafetyMode.NONE skips locking, which relies on these being read from the main
     * thread only.
     */
    @JvmField
    val locationChecker = lazy(LazyThreadSafetyMode.NONE) { LocationChecker() }

    @JvmField
    var pagerAdapter: ParticipantPagerAdapter? = null

    /** The last start-button state, dropped when the race detail opens. */
    @JvmField
    var cachedState: TrackingState? = null

    /**
     * Null until getMapAsync has answered in setupMap, and again once the view binding is cleared.
     */
    var map: GoogleMap? = null

    /**
     * Markers by participant id, used to move existing markers instead of adding duplicates.
     */
    private val participantMarkers = mutableMapOf<Long, Marker>()

    /** Asks for the location permission; the answer goes to [TrackingMapCallbacks]. */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            TrackingMapCallbacks(this).onActivityResult(result)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.tracking_map)
        binding.toolbar.setOnMenuItemClickListener(TrackingMapCallbacks(this))
        binding.favoritesButton.setOnClickListener(TrackingMapClickListener(this, 0))
        binding.startButton.setOnClickListener(TrackingMapClickListener(this, 1))
        binding.stopButton.setOnClickListener(TrackingStopClickListener(this, 1))
        binding.locationButton.setOnClickListener(TrackingStopClickListener(this, 0))

        // A new adapter per view, stored so that the observers and setupPager below work on the
        // same instance.
        val adapter = ParticipantPagerAdapter()
        pagerAdapter = adapter
        setupPager(adapter)

        viewModel.imageOverlayEvent.observe(viewLifecycleOwner, TrackingMapObserver(this, 0))
        // cachedState follows every trackingState value.
        viewModel.trackingState.observe(viewLifecycleOwner) { cachedState = it }
        viewModel.trackingState.observe(viewLifecycleOwner, TrackingMapObserver(this, 1))
        // The pager of the followed participants shows, and pages the map along, while there are any
        viewModel.participants.map { it.isNotEmpty() }.observe(viewLifecycleOwner, TrackingMapObserver(this, 2))
        viewModel.isTracking.observe(viewLifecycleOwner) { binding.stopButton.isVisible = it == true }
        viewModel.title.observe(viewLifecycleOwner, TrackingTitleObserver(this))
        viewModel.gpsTrackingData.observe(viewLifecycleOwner, FragmentStateObserver(this, 29))
        // Redraws the course whenever the race changes; this does nothing until the map is ready.
        viewModel.race.observe(viewLifecycleOwner) { drawRace() }
        viewModel.participants.observe(viewLifecycleOwner) { participants ->
            adapter.submitList(participants)
            // The pager and the markers are built from the same list, so pages and markers stay in
            // step.
            drawParticipants(participants)
        }
        viewModel.selection.observe(viewLifecycleOwner) { participant ->
            participant ?: return@observe
            // A result below 0 means the participant has no page. The pager is set only when it
            // shows another page, so selecting the page already shown doesn't fire its page
            // selection again.
            val page = adapter.positionOf(participant.id)
            if (page >= 0 && binding.participantPager.currentItem != page) binding.participantPager.currentItem = page
            // The camera moves only when the view model can place the participant on the course.
            viewModel.positionOf(participant)?.let { moveCamera(it) }
        }

        // A point of interest tapped in the race detail sheet.
        setFragmentResultListener(PoiItemListener.KEY_POI_SELECTED) { _, bundle ->
            moveCamera(LatLng(bundle.getDouble(PoiItemListener.KEY_LATITUDE), bundle.getDouble(PoiItemListener.KEY_LONGITUDE)))
        }

        // When permission is already held, the user's location is read at once, without centring
        // the map.
        if (PermissionUtils.hasLocationPermission(requireContext())) updateLocation()

        // Runs in the view lifecycle's scope, so destroying the view cancels the wait for the map.
        viewLifecycleScope.launch { setupMap() }
    }

    private suspend fun setupMap() {
        val mapFragment = try {
            // getFragment throws when the container holds no fragment. That case is logged, and
            // map stays null.
            binding.map.getFragment<SupportMapFragment?>()
        } catch (e: RuntimeException) {
            Timber.w(e, "No map fragment")
            null
        } ?: return
        // Suspends until getMapAsync answers, which it does on the main thread.
        val googleMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Returning true consumes the click, so the default camera move and info window don't
        // happen. Only markers tagged with a Participant change the selection.
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? Participant)?.let { viewModel.setSelection(it) }
            true
        }
        // Set before drawing, because drawRace and drawParticipants do nothing while map is null.
        map = googleMap
        drawRace()
        // drawRace returns early without a race, so the participants are drawn here as well. With
        // a race they are drawn twice, and the second pass only moves the markers just added.
        drawParticipants(viewModel.participants.value.orEmpty())
    }

    /** Draws the race's course and timing loops and fits the camera to it. */
    private fun drawRace() {
        val race = viewModel.race.value ?: return
        val googleMap = map ?: return
        // Forgets the tracked markers, so the drawParticipants call below adds fresh ones instead
        // of moving old ones.
        participantMarkers.clear()
        MapMarkerHelper.drawRoute(requireContext(), googleMap, race.markers.orEmpty(), viewModel.routeOf(race))
        drawParticipants(viewModel.participants.value.orEmpty())
    }

    /** One marker per followed participant, where their distance puts them on the course. */
    private fun drawParticipants(participants: List<Participant>) {
        val googleMap = map ?: return
        val shown = participants.map { it.id }.toSet()
        // Ids are collected into a list first, so the map of markers is not changed while its keys
        // are being iterated. Each dropped marker is also taken off the map.
        participantMarkers.keys.filter { it !in shown }.forEach { participantMarkers.remove(it)?.remove() }
        participants.forEach { participant ->
            val position = viewModel.positionOf(participant) ?: return@forEach
            val marker = participantMarkers[participant.id]
            if (marker != null) {
                marker.position = position
                // The tag is replaced with the latest participant, so a marker click selects
                // current data.
                marker.tag = participant
            } else {
                // addMarker may return null. Such a marker isn't tracked, so the next pass tries
                // to add it again.
                googleMap.addMarker(MarkerOptions().position(position).title(participant.fullName()))?.let {
                    it.tag = participant
                    participantMarkers[participant.id] = it
                }
            }
        }
    }

    private fun moveCamera(position: LatLng) {
        // Zoom level 15 always, animated from the current view.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    }

    fun showStartControls() {
        binding.favoritesButton.isVisible = false
    }

    fun hideStartControls() {
        binding.favoritesButton.isVisible = true
    }

    /** Pages of the followed participants; the page paged to is reported to the adapter. */
    fun setupPager(adapter: ParticipantPagerAdapter?) {
        adapter ?: return
        // The reference check stops a second page callback being registered when setupPager is
        // called again with the same adapter.
        if (binding.participantPager.adapter !== adapter) {
            binding.participantPager.adapter = adapter
            binding.participantPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    adapter.onPageSelected(position)
                }
            })
        }
    }

    /** Asks for the location permission (again). */
    fun requestLocationRetry() {
        // The launcher was registered when the fragment was constructed, as the activity-result
        // API requires before the fragment starts. Here it only sends the request, for both fine
        // and coarse location.
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /** With permission and location on: starts the tracking service when the user asked for it. */
    fun handleTrackingTrigger(data: GpsTrackingData, retry: Boolean) {
        // The location is refreshed first, even when no tracking is wanted.
        updateLocation()
        if (!data.shouldTrack) return
        val context = requireContext()
        try {
            // startForegroundService can throw IllegalStateException, for example when the system
            // doesn't allow starting it at this moment. That is logged, and the permission is
            // asked again only when retry is true.
            ContextCompat.startForegroundService(context, Intent(context, GpsTrackingService::class.java))
            // Reached only when the service start didn't throw.
            viewModel.onTrackingStarted()
        } catch (e: IllegalStateException) {
            Timber.w(e, "GPS tracking could not start")
            if (retry) requestLocationRetry()
        }
    }

    /** Shows the user's position on the map and centres on it. */
    @SuppressLint("MissingPermission")
    fun showMyLocation() {
        // Without permission nothing changes, not even the camera.
        if (!PermissionUtils.hasLocationPermission(requireContext())) return
        try {
            // Enabling the my-location layer can throw SecurityException. It is caught, and the
            // location read below still runs.
            map?.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            Timber.w(e)
        }
        // Centres only here. The other callers of updateLocation leave the camera where it is.
        updateLocation(center = true)
    }

    @SuppressLint("MissingPermission")
    private fun updateLocation(center: Boolean = false) {
        if (!PermissionUtils.hasLocationPermission(requireContext())) return
        try {
            // lastLocation is the provider's cached fix and can be null, for example with no
            // recent fix. A null fix is ignored.
            LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation
                .addOnSuccessListener { location ->
                    location ?: return@addOnSuccessListener
                    val position = LatLng(location.latitude, location.longitude)
                    // The view model receives the new position before its tracking state is
                    // updated.
                    viewModel.userLocation.value = position
                    viewModel.updateTrackingState()
                    if (center) moveCamera(position)
                }
        } catch (e: RuntimeException) {
            // No fused location without Google Play services.
            Timber.w(e, "No location for the tracking map")
        }
    }
}

/*
 * Shows a race's timetable. onCreate hands the race ID from the navigation arguments to the view
 * model and starts loading. onViewCreated wires the buttons, colours and list adapter, and
 * observes loading, date, timetable and name. A coroutine on the view lifecycle then waits until
 * the embedded map is ready and loaded, configures it as a static map and stores it in map. Only
 * after that does it forward fragmentState to the navigator.
 */
package nu.veldezo.event_core.feature.timetable

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import color.adjustBrightness
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.observeOnce
import app.ui.dispatch.viewBinding
import app.features.FeatureGate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import nu.veldezo.event_core.global.Feature
import app.timetable.TimetableAdapter
import timetable.TimetableFragmentArgs

@AndroidEntryPoint(Fragment::class)
class TimetableFragment :
    Hilt_TimetableFragment(R.layout.fragment_timetable) {
    val binding: FragmentTimetableBinding by viewBinding(
        FragmentTimetableBinding::bind
    ) {
        // The lambda given to the binding delegate resets map to null, so map is non-null only
        // after loadMap has completed for the current view.
        this@TimetableFragment.map = null
    }

    val viewModel: TimetableViewModel by viewModels()

    val navigator by lazyNavigator()

    val args: TimetableFragmentArgs by navArgs()

    private lateinit var adapter: TimetableAdapter

    /**
     * Holds the configured map once loadMap finishes; stays null while the map is still loading.
     */
    @JvmField var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate rather than onViewCreated, so recreating only the view (for example
        // when returning from the back stack) does not start the loads again.
        viewModel.apply {
            val raceId = args.raceId

            // Store the race ID to fetch
            raceIdLiveData.value = raceId

            // Load the timetable and race details
            loadTimetable(raceId)
            loadRaceDetails(raceId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Animate layout changes of the content
            content.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

            // Set listeners
            close.setOnClickListener { navigator.dismissWithResult(true) }
            FeatureGate.bind(showOnMapButton, arrayOf(Feature.LIVE_TRACKING), true) {
                navigator.openTracking(it)
            }

            // Init views
            shareButton.setIconTint(ActiveEventManager.primaryColor)
            shareButton.setTextColor(ActiveEventManager.primaryColor)
            shareButton.setOnClickListener { viewModel.share() }

            loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

            // A new adapter is made for each view. The timetableState observer below uses it, so
            // this assignment must come before that observer is registered.
            adapter = TimetableAdapter()
            recycler.adapter = adapter

            showOnMapButton.setTextColor(
                ActiveEventManager
                    .primaryColor
                    .adjustBrightness()
            )
        }

        // Observe view model
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            with(binding) {
                // The overlay and the content are always shown one at a time.
                loadingOverlay.isVisible = loading
                content.isVisible = !loading
            }
        }

        viewModel.raceDate.observe(viewLifecycleOwner) { raceDate ->
            binding.raceDate.text = raceDate
        }

        viewModel.timetableState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state)
        }

        viewModel.viewState.observeOnce(viewLifecycleOwner) { viewState ->
            binding.raceName.text = viewState
        }

        // This scope is cancelled when the view is destroyed, which also stops a pending map load.
        viewLifecycleOwner.lifecycleScope.launch {
            // Load the map
            loadMap()

            // Throws if the view was destroyed during loadMap, so no fragmentState observer is
            // attached to a dead view.
            ensureActive()
            // Registered only after the map is set up, so navigation states are never handled
            // before map is assigned.
            viewModel.fragmentState.observe(viewLifecycleOwner) { state ->
                navigator.handle(state)
            }
        }
    }

    // Static Map Functions -----------------------------------------------------------------------------------------

    private suspend fun loadMap() {
        // Gets the SupportMapFragment hosted by the map container in the layout.
        val mapFragment = binding.map.getFragment<SupportMapFragment>()

        // Wait for the map to be ready
        val map = suspendCancellableCoroutine<GoogleMap> { cont ->
            mapFragment.getMapAsync(cont::resume)
        }

        // Wait for it to load
        suspendCoroutine<Unit> { cont ->
            map.setOnMapLoadedCallback {
                // Called once the map has finished rendering, so the style and settings below
                // apply to a fully loaded map.
                cont.resume(Unit)
            }
        }

        // The context is null when the fragment is detached, and then the style is skipped.
        context?.let { context ->
            map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.map_style
                )
            )
        }

        // Returning true consumes marker taps, which suppresses the default info window and camera
        // move.
        map.setOnMarkerClickListener { true }
        map.setOnMapClickListener { }

        // These settings turn off the toolbar, tilt gestures and zoom buttons, so the map acts as
        // a static preview.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isZoomControlsEnabled = false

        // Assigned last, so map is only non-null once it is styled and configured.
        this.map = map
    }

}

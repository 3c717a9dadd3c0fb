/*
 * Shows the filtered events from EventsFilterMapViewModel both as a list and as map markers.
 * Tapping a row or a marker opens that event through the view model. The events observer feeds
 * both the adapter and showMarkers. The map arrives asynchronously in setupMap, which then draws
 * the events already loaded, so markers appear whichever comes first. The map and the adapter live
 * only as long as the view.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.clicks.ClickDispatcher
import app.eventdetail.FragmentStateObserver
import app.events.list.EventListAdapter
import app.helpers.MapMarkerHelper
import app.navigation.lazyNavController
import app.observers3.ViewStateObserver
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.coroutines.resume
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The events on a map and in a list, searchable by name (3 characters or more) and filtered in
 * the filter sheet; a tap on an event or its marker opens the event's sheet.
 */
@AndroidEntryPoint(Fragment::class)
class EventsFilterMapFragment : Hilt_EventsFilterMapFragment(R.layout.fragment_events_filter_map) {

    /**
     * Runs when the view's binding is released. It detaches the adapter, then clears and drops the
     * map, so the destroyed view's list and markers are not held or drawn on later.
     */
    val binding by viewBinding(FragmentEventsFilterMapBinding::bind) {
        recycler.adapter = null
        map?.clear()
        map = null
    }

    val filterViewModel: EventsFilterMapViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController()

    @JvmField
    var map: GoogleMap? = null

    private var eventsAdapter: EventListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filterViewModel.navigator.attach(viewLifecycleOwner, navController)

        // Back (ClickDispatcher of clicks2, kind 0) and the filter sheet (clicks, kind 1).
        binding.back.setOnClickListener(app.clicks2.ClickDispatcher(this, 0))
        binding.filterButton.setOnClickListener(ClickDispatcher(this, 1))

        binding.searchInput.onTextChanged { filterViewModel.onQueryChanged(it) }

        eventsAdapter = EventListAdapter(
            showFavorite = false,
            onItemClick = { filterViewModel.onEventClick(it) },
            onItemSecondaryClick = null,
            onLoadNext = {},
        )
        binding.recycler.adapter = eventsAdapter

        // The list and the markers are refreshed from the same emission. showMarkers simply
        // returns while the map is not ready.
        filterViewModel.events.observe(viewLifecycleOwner) { events ->
            eventsAdapter?.submitList(events)
            showMarkers(events)
        }
        // The footer counts the matching events (FragmentStateObserver kind 1).
        filterViewModel.count.observe(viewLifecycleOwner, FragmentStateObserver(this, 1))
        // An event changed elsewhere (e.g. saved on its sheet) replaces its row (kind 3).
        mainViewModel.eventLiveData.observe(viewLifecycleOwner, ViewStateObserver(this, 3))

        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted runs setupMap only once the view is started and suspends it while the
            // view is stopped.
            viewLifecycleOwner.lifecycle.whenStarted { setupMap() }
        }
    }

    private suspend fun setupMap() {
        // After recreation, the child fragment manager already holds the map fragment under the
        // container's id, so it is reused. Otherwise a new one is added.
        val mapFragment = childFragmentManager.findFragmentById(binding.mapContainer.id) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also { childFragmentManager.commit { add(binding.mapContainer.id, it) } }
        val googleMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // Returning true consumes the tap, so the map skips its default marker behaviour. Markers
        // without an Event tag are ignored.
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? Event)?.let { filterViewModel.onEventClick(it) }
            true
        }
        map = googleMap
        // Events that arrived before the map was ready are drawn now, because their observer call
        // found map null.
        showMarkers(filterViewModel.events.value.orEmpty())
    }

    /** One marker per event with a location; the camera takes them all in. */
    private fun showMarkers(events: List<Event>) {
        val googleMap = map ?: return
        val context = context ?: return
        googleMap.clear()
        val bounds = LatLngBounds.Builder()
        var any = false
        events.forEach { event ->
            val position = event.getLocation() ?: return@forEach
            // The icon uses the first known sport, or the event's type when every sport is UNKNOWN
            // or there are none.
            val sport = event.sports.firstOrNull { it != Sport.UNKNOWN } ?: event.type
            // The tag lets the marker listener recover the event. Events without a location are
            // skipped and stay out of the bounds.
            googleMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .title(event.name)
                    .icon(MapMarkerHelper.createSportMarker(context, sport, true))
            )?.tag = event
            bounds.include(position)
            any = true
        }
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // the camera stays put when no event has a location.
        if (!any) return
        // If the event with filterViewModel.eventId has a location, the camera zooms to it at
        // level 10. Otherwise all markers are fitted, with spacing_general as padding. For
        // example, if A and C have locations and B does not, markers A and C are drawn, and with
        // eventId C the camera zooms on C.
        val focus = events.firstOrNull { it.id == filterViewModel.eventId }?.getLocation()
        if (focus != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(focus, 10f))
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), resources.getDimensionPixelSize(R.dimen.spacing_general)))
        }
    }

    override fun onDestroyView() {
        eventsAdapter = null
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(EventsFilterMapFragment::binding)
    }
}

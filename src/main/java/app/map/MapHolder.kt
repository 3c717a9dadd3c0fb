/*
 * Shows a route on a Google map inside a RecyclerView card. The constructor starts the MapView and
 * requests the map asynchronously. Until onMapReady stores the GoogleMap, drawRoute returns
 * without drawing, so the points and loops fields hold the route that onMapReady draws once the
 * map exists. Callers can therefore set those fields before the map is ready, or call drawRoute
 * after it. drawRoute hands the route to MapMarkerHelper and, in its callback, adds two markers at
 * the first point and moves the camera there.
 */
package app.map

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.helpers.MapMarkerHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.color.MaterialColors
import com.google.maps.android.ui.IconGenerator
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.TimingLoop
import ui.layout.MapBinding
import ui.layout.MarkerPoiBinding
import ui.layout.MarkerStartBinding
import app.extensions.bindClick

class MapHolder(val binding: MapBinding, onButtonClick: ((View) -> Unit)?) :
    RecyclerView.ViewHolder(binding.root), OnMapReadyCallback {

    /**
     * Null until onMapReady runs; drawRoute and each marker step check it before drawing.
     */
    var map: GoogleMap? = null

    /**
     * Route drawn by onMapReady; assigning it after the map is ready does not redraw by itself.
     */
    var points = emptyList<LatLng>()
    var loops = emptyList<TimingLoop>()

    init {
        bindClick(binding.button, onButtonClick)
        // The MapView lifecycle call has to come before getMapAsync; passing null means no saved
        // map state is restored.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
    }

    /**
     * Does nothing while the map is not ready or the route is empty. The markers and camera move
     * happen only inside the callback given to MapMarkerHelper.drawRoute, so they depend on that
     * helper invoking it.
     */
    fun drawRoute(points: List<LatLng>, loops: List<TimingLoop>) {
        val map = map ?: return
        if (points.isEmpty()) return

        val context = itemView.context
        MapMarkerHelper.drawRoute(context, map, loops, points) {
            // Start point markers
            points.firstOrNull()?.let { startPoint ->
                this.map?.let { currentMap ->
                    val options = MarkerOptions()
                    val iconGenerator = IconGenerator(context)
                    iconGenerator.setBackground(null)
                    // Inflated without a parent so IconGenerator can measure it and render it to a
                    // bitmap; its image takes the event's primary colour.
                    val startMarker = MarkerStartBinding.bind(
                        LayoutInflater.from(context).inflate(R.layout.marker_start, null, false)
                    )
                    startMarker.image.imageTintList = ActiveEventManager.primaryColorStateList
                    iconGenerator.setContentView(startMarker.root)
                    options.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                        .position(startPoint)
                        .anchor(0.5f, 0.5f)
                    currentMap.addMarker(options)
                }

                this.map?.let { currentMap ->
                    val options = MarkerOptions().position(startPoint)
                    // A second marker at the same point: a pin whose background takes the primary
                    // colour and whose START icon takes the theme's background colour.
                    val icon = Icon.START
                    val iconGenerator = IconGenerator(context)
                    iconGenerator.setBackground(null)
                    val poiMarker = MarkerPoiBinding.inflate(LayoutInflater.from(context))
                    (poiMarker.background as ImageView).imageTintList = ActiveEventManager.primaryColorStateList
                    (poiMarker.icon as ImageView).setImageResource(icon.imageRes)
                    (poiMarker.icon as ImageView).imageTintList = ColorStateList.valueOf(
                        MaterialColors.getColor(poiMarker.root, R.attr.backgroundColor)
                    )
                    iconGenerator.setContentView(poiMarker.root)
                    // Anchored at bottom centre (0.5, 1), so the pin's tip touches the start point
                    // while the round start marker stays centred on it.
                    options.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                        .anchor(0.5f, 1f)
                    currentMap.addMarker(options)
                }

                // Recentres on the start point without changing zoom.
                this.map?.moveCamera(CameraUpdateFactory.newLatLng(startPoint))
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(itemView.context.applicationContext)
        // Stored before drawRoute below, because drawRoute returns early while map is null.
        map = googleMap

        googleMap.run {
            setMapStyle(MapStyleOptions.loadRawResourceStyle(itemView.context, R.raw.map_style))
            uiSettings.isMapToolbarEnabled = false
            setOnMapClickListener { }
        }

        // Draws whatever route was assigned to points and loops before the map became ready.
        drawRoute(points, loops)
    }

    companion object {
        /** A map card for [parent]; a tap on its button calls [onClick] with the card's position. */
        fun from(parent: ViewGroup, onClick: (position: Int) -> Unit): MapHolder {
            // lateinit lets the click lambda refer to the holder it is passed into; the lambda
            // runs only on a tap, after the assignment.
            lateinit var holder: MapHolder
            holder = MapHolder(MapBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is not bound to an adapter item, and a tap is then
                // dropped.
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
            return holder
        }
    }
}

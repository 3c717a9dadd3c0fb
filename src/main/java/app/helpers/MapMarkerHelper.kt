/*
 * Draws an event route on a GoogleMap and can fit the camera to it. drawRoute clears the map, adds
 * a marker for every timing loop that is not hidden, with an icon chosen by loop type, then draws
 * the path as a polyline in the event's secondary color. It can then move the camera to the path's
 * bounds, either at once or after an overlay view has been laid out. The icon builders inflate a
 * small layout, tint it, and render it to a bitmap with IconGenerator. lightMode switches them to
 * a light theme or a light drawable. A null map skips all drawing but still runs the camera
 * logic's null-safe calls and onFinish.
 */
package app.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.toBitmap
import app.event2.ActiveEventManager
import app.ui.dispatch.afterLayout
import app.ui.dispatch.dpToPx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.color.MaterialColors
import com.google.maps.android.ui.IconGenerator
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import ui.layout.MarkerSportBinding
import ui.layout.MarkerStartBinding
import ui.layout.MarkerStopBinding

object MapMarkerHelper {

    /**
     * mapPadding is in dp and is converted inside moveCameraToPath. fit=false leaves the camera
     * where it is. onFinish runs at the end of this method whether or not the map is null or the
     * path is empty.
     */
    fun drawRoute(
        context: Context,
        map: GoogleMap?,
        timelines: List<TimingLoop>,
        path: List<LatLng>,
        mapPadding: Int = 24,
        overlay: View? = null,
        fit: Boolean = true,
        lightMode: Boolean = false,
        onFinish: (() -> Unit)? = null
    ) {
        // Clearing first removes markers and polylines from earlier calls, so redrawing does not
        // stack duplicates.
        map?.clear()

        timelines.filter { !it.hidden }.forEach {
            if (map != null) {
                // Each marker is centered on its location, placed at z-index -10 below markers
                // with the default z-index, and given the TimingLoop as its tag for later lookup.
                map.addMarker(
                    MarkerOptions()
                        .apply {
                            // When createSplitMarker returns null, no icon is set and the map's
                            // default marker is shown.
                            when (it.type) {
                                TimingLoopType.SPLIT -> createSplitMarker(context, lightMode)

                                // Built inline like createStartMarker, but tints the stop layout's
                                // icon with the secondary color instead of the primary.
                                TimingLoopType.FINISH -> {
                                    val themedContext =
                                        if (lightMode) ContextThemeWrapper(context, R.style.EventTheme_Light) else context
                                    IconGenerator(themedContext)
                                        .apply {
                                            setBackground(null)
                                            setContentView(
                                                MarkerStopBinding.inflate(
                                                    LayoutInflater.from(themedContext)
                                                ).apply {
                                                    val color = ActiveEventManager.getSecondaryColorStateList()
                                                    sportIcon.imageTintList = color
                                                }.root
                                            )
                                        }
                                        .makeIcon()
                                        .let { bitmap -> BitmapDescriptorFactory.fromBitmap(bitmap) }
                                }

                                TimingLoopType.START -> createStartMarker(context, lightMode)
                            }?.let { icon(it) }
                        }
                        .anchor(0.5f, 0.5f)
                        .zIndex(-10f)
                        .position(it.latLng())
                        .title(it.name)
                )?.tag = it
            }
        }

        // With an empty path neither the polyline nor the camera fit happens.
        if (path.isNotEmpty()) {
            if (map != null) {
                map.addPolyline(
                    PolylineOptions()
                        .apply {
                            // Points are joined in list order; the line is 3 dp wide, converted to
                            // pixels.
                            width(3.dpToPx().toFloat())
                            val color = ActiveEventManager.getSecondaryColor()
                            color(color)

                            for (location in path) {
                                add(location)
                            }
                        }
                )
            }

            if (fit) {
                // The display's full pixel size, not the map view's size, is passed as the area
                // the bounds must fit.
                val deviceWidth = context.resources.displayMetrics.widthPixels
                val deviceHeight = context.resources.displayMetrics.heightPixels

                if (overlay != null) {
                    // With an overlay, the camera move waits for afterLayout on that overlay, so
                    // it runs later than the rest of this method.
                    overlay.afterLayout {
                        moveCameraToPath(
                            map,
                            path,
                            deviceWidth,
                            deviceHeight,
                            mapPadding
                        )
                    }
                } else {
                    moveCameraToPath(
                        map,
                        path,
                        deviceWidth,
                        deviceHeight,
                        mapPadding
                    )
                }
            }
        }

        onFinish?.invoke()
    }

    /**
     * With a null background, IconGenerator renders only the inflated layout. In lightMode,
     * ContextThemeWrapper makes the layout's theme attributes resolve from EventTheme_Light. The
     * layout's background image is tinted with the event's primary color.
     */
    fun createStartMarker(context: Context, lightMode: Boolean): BitmapDescriptor {
        val themedContext = if (lightMode) ContextThemeWrapper(context, R.style.EventTheme_Light) else context
        return IconGenerator(themedContext)
            .apply {
                setBackground(null)
                setContentView(
                    MarkerStartBinding.inflate(
                        LayoutInflater.from(themedContext)
                    )
                        .apply {
                            val color = ActiveEventManager.getPrimaryColorStateList()
                            background.imageTintList = color
                        }.root
                )
            }
            .makeIcon()
            .let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    /**
     * Uses the given context without theme wrapping. In dark mode it shows a sport-colored fill
     * with the icon in the theme's background color; lightMode swaps the two colors.
     */
    fun createSportMarker(
        context: Context,
        sport: Sport,
        lightMode: Boolean
    ) = IconGenerator(context)
        .apply {
            setBackground(null)
            setContentView(
                MarkerSportBinding.inflate(LayoutInflater.from(context))
                    .apply {
                        val colorInt = sport.getColor(context)

                        if (!lightMode) {
                            root.backgroundTintList = ColorStateList.valueOf(colorInt)

                            icon.setImageResource(sport.iconRes)
                            icon.imageTintList = ColorStateList.valueOf(
                                MaterialColors.getColor(root, R.attr.backgroundColor)
                            )
                        } else {
                            root.backgroundTintList = ColorStateList.valueOf(
                                MaterialColors.getColor(root, R.attr.backgroundColor)
                            )

                            icon.setImageResource(sport.iconRes)
                            icon.imageTintList = ColorStateList.valueOf(colorInt)
                        }
                    }.root
            )
        }
        .makeIcon()
        .let { BitmapDescriptorFactory.fromBitmap(it) }

    /**
     * Returns null if the drawable cannot be loaded; drawRoute then leaves the marker's icon
     * unset.
     */
    fun createSplitMarker(context: Context, lightMode: Boolean) = AppCompatResources
        .getDrawable(context, if (!lightMode) R.drawable.ic_marker_split else R.drawable.ic_marker_split_light)
        ?.toBitmap()
        ?.let { BitmapDescriptorFactory.fromBitmap(it) }

    /**
     * Fits every path point into a width×height pixel area with padding given in dp. For example,
     * points (52.0, 4.0) and (52.3, 4.9) give bounds from (52.0, 4.0) to (52.3, 4.9). An empty
     * path or a null map leaves the camera unchanged. animated chooses animateCamera over an
     * immediate moveCamera.
     */
    fun moveCameraToPath(
        map: GoogleMap?,
        path: List<LatLng>,
        mapWidthPx: Int,
        mapHeightPx: Int,
        padding: Int,
        animated: Boolean = false
    ) {
        val pathBounds = if (path.isEmpty()) {
            null
        } else {
            LatLngBounds.Builder().apply {
                for (point in path) {
                    include(point)
                }
            }.build()
        }

        pathBounds?.let { safePathBounds ->
            val boundsResource = CameraUpdateFactory.newLatLngBounds(
                safePathBounds,
                mapWidthPx,
                mapHeightPx,
                padding.dpToPx()
            )

            if (animated) {
                map?.animateCamera(boundsResource)
            } else {
                map?.moveCamera(boundsResource)
            }
        }
    }
}

/*
 * Runs position tracking as a foreground service. onCreate gets the fused client, startTracking
 * shows the notification and registers locationCallback, and onDestroy unregisters that same
 * callback. Each fix in a delivered result goes to onLocationChanged, which a subclass supplies
 * along with the notification. startTracking must run after onCreate, since it uses
 * locationClient.
 */
package tracking

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.location.Location
import android.os.Looper
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import events.tracx.cyclehartstichting.R
import permissions.PermissionUtils
import timber.log.Timber

/**
 * A foreground service that receives the fused location provider's position updates while it
 * runs; subclasses say what a position means and what the notification shows.
 */
abstract class LocationService : LifecycleService() {

    lateinit var locationClient: FusedLocationProviderClient

    /**
     * One callback object per service, so onDestroy removes exactly the registration made in
     * startTracking; a result can carry several fixes, passed on in order.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.locations.forEach { onLocationChanged(it) }
        }
    }

    /** A new position fix. */
    abstract fun onLocationChanged(location: Location)

    /** The notification the service shows while it runs in the foreground. */
    abstract fun createNotification(): Notification

    override fun onCreate() {
        super.onCreate()
        locationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * Goes to the foreground and asks for position updates every [INTERVAL_MS]; without the
     * location permission the service stops again.
     */
    @SuppressLint("MissingPermission")
    suspend fun startTracking(): Int {
        // The channel is created before startForeground so the notification has a channel on
        // platforms that require one; creating it again with the same id does not add a second
        // channel.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.notification_channel_name_gps_tracking))
                .setDescription(getString(R.string.notification_channel_description_gps_tracking))
                .build()
        )
        // Entered before the permission check, so the service is in the foreground on every path,
        // including the ones that stop at once.
        startForeground(NOTIFICATION_ID, createNotification())
        if (!PermissionUtils.hasLocationPermission(this)) {
            Timber.w("No location permission: GPS tracking stops")
            stopSelf()
            return Service.START_NOT_STICKY
        }
        // Requests high accuracy every 5000 ms and accepts updates as close as 2500 ms apart.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MS)
            .setMinUpdateIntervalMillis(INTERVAL_MS / 2)
            .build()
        try {
            // Callbacks run on the main looper, so onLocationChanged is called on the main thread.
            locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (e: RuntimeException) {
            // No fused location without Google Play services.
            Timber.w(e, "Location updates unavailable")
            stopSelf()
            return Service.START_NOT_STICKY
        }
        // Not restarted by the system after the process died: the tracking session lives in
        // memory and starts again from the app.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        // Unregisters the callback before the lifecycle teardown in super.onDestroy.
        locationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    companion object {
        const val CHANNEL_ID = "gps_tracking"
        const val NOTIFICATION_ID = 4201
        const val INTERVAL_MS = 5_000L
    }
}

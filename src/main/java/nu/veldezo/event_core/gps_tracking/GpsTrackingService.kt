/*
 * Receives location fixes while the tracking service runs. It adds up the distance between
 * consecutive accurate fixes and asks the timeline validator whether the current position, server
 * time and distance match a timing loop. A matched loop flagged as distance-tracked is sent as a
 * passing in a coroutine on the service's lifecycle scope; any other matched loop goes to
 * handleTimingLoop, which shuts tracking down on a finish loop. lastLocation and totalDistance
 * persist across callbacks for the lifetime of the service instance, and onStartCommand either
 * stops the service or starts tracking.
 */
package nu.veldezo.event_core.gps_tracking

import android.app.Notification
import dagger.hilt.android.AndroidEntryPoint
import android.app.Service
import android.content.Intent
import android.location.Location
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import app.util.getServerTime as serverTime
import events.tracx.cyclehartstichting.R
import geo.accuracyOf
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import repository.GpsLiveTrackingRepository
import repository.GpsTrackingRepository
import session.GpsTrackingSession
import timber.log.Timber
import tracking.LocationService
import tracking.TimelineValidator

@AndroidEntryPoint(LocationService::class)
class GpsTrackingService : Hilt_GpsTrackingService() {

    @Inject
    lateinit var gpsTrackingRepository: GpsTrackingRepository

    @Inject
    lateinit var gpsLiveTrackingRepository: GpsLiveTrackingRepository

    @Inject
    lateinit var gpsTrackingSession: GpsTrackingSession

    @Inject
    lateinit var timelineValidator: TimelineValidator

    /**
     * Previous accepted fix. It is null at start and after an inaccurate fix, so the next accepted
     * fix adds no distance instead of bridging the gap.
     */
    private var lastLocation: Location? = null

    /**
     * Distance accumulated since this service instance was created. Nothing here resets it, and it
     * is passed to the validator on every accepted fix.
     */
    private var totalDistance = 0.0

    override fun onLocationChanged(location: Location) {
        val activeEventId = gpsTrackingSession.activeEvent.id

        // Fixes whose accuracy value exceeds 250 are dropped. For example, a fix at 300 is ignored
        // and clears lastLocation, so the jump to the next good fix is not counted.
        if (accuracyOf(location) > 250f) {
            Timber.d("Accuracy exceeded $MINIMUM_ACCURACY. Ignoring location.")
            // An inaccurate location breaks the distance chain
            lastLocation = null
        } else {

            lastLocation?.let {
                // distanceTo returns metres. Two steps of 10 m and 15 m therefore add 25 to
                // totalDistance.
                totalDistance += location.distanceTo(it)
            }

            // A single timestamp is reused for matching, for the passing record and for the send,
            // so all three agree.
            val currentTime = serverTime()
            val timingLoop =
                timelineValidator.findMatchingTimeLoop(
                    location,
                    currentTime,
                    gpsTrackingSession.lastGpsPassing,
                    totalDistance,
                )

            timingLoop?.let {
                Timber.d("Timeline ${it.name} found. Sending passing.")

                // Distance-tracked loops are only sent as passings and never reach
                // handleTimingLoop. A FINISH loop flagged this way therefore does not stop the
                // service.
                if (it.isDistanceTracked) {
                    val lastGpsPassing =
                        LastGpsPassing(
                            it,
                            currentTime,
                            gpsTrackingSession.lastGpsPassing.next(it, currentTime),
                        )
                    lifecycleScope.launch {
                        sendPassing(
                            context = this@GpsTrackingService,
                            gpsPassing = lastGpsPassing,
                            lastTimeLoop = it,
                            eventId = activeEventId,
                            currentTime = currentTime,
                        )
                    }
                } else {
                    handleTimingLoop(it)
                }
            }

            // Updated after the match attempt, so the next increment spans from this accepted fix.
            lastLocation = location
        }
    }

    /**
     * Create the service notification.
     */
    override fun createNotification(): Notification {
        // Tapping the notification opens the main navigation graph through this pending intent.
        val notificationBuilder = NavDeepLinkBuilder(this)
            .setGraph(R.navigation.main_nav_graph)
            .setDestination(R.id.main_nav_graph)
            .createPendingIntent()
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.push_logo)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_gps_tracking_text))
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentIntent(notificationBuilder)
            .setSilent(true)
            .build()
    }


    /**
     * Handle timing loop. If its [TimingLoopType.FINISH] then stop the service.
     */
    fun handleTimingLoop(timingLoop: TimingLoop) {
        when (timingLoop.type) {
            TimingLoopType.FINISH -> {
                Timber.d("Timeline is type FINISH. Stopping service.")
                // Disabling the live broadcast, removing location updates and stopping the service
                // run in this order inside one coroutine.
                lifecycleScope.launch {
                    gpsLiveTrackingRepository.disableLiveBroadcast()
                    locationClient.removeLocationUpdates(locationCallback)
                    stopSelf()
                }
            }

            else -> {}
        }
    }

    /**
     * Handle start commands.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // For any other action, including a null intent, the main thread blocks until
        // startTracking returns, and its result becomes the restart mode.
        when (intent?.action) {
            ACTION_STOP_SERVICE -> {
                // Stopping through this action removes location updates first and asks the system
                // not to recreate the service.
                locationClient.removeLocationUpdates(locationCallback)
                stopSelf()
                return Service.START_NOT_STICKY
            }

            else -> return runBlocking { startTracking() }
        }
    }

    /**
     * Used to describe activity.
     */
    enum class Type {
        DISTANCE,
        TIMELINE,
    }

    companion object {
        /**
         * Parameter used in [onStartCommand]. When fired the notification with the service will be removed.
         */
        private const val ACTION_STOP_SERVICE = "action_stop_service"
        private const val CHANNEL_ID = "gps_tracking"
        private const val MINIMUM_ACCURACY = 250.0f
    }
}

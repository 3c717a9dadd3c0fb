/*
 * Drives the Live tab, the user's own GPS tracking and its foreground service, the race detail
 * sheet and the tracking intro overlay. It checks what the screens show, which intents and
 * services start, and which requests the server receives. openLive opens the tab and lets the
 * once-a-second start-button check run. rideWithGps logs in, gives the account start number 101 on
 * event 1201, grants fine location and turns location on. Robolectric records a started service
 * but does not run it, so the tests build the service from the recorded intent and feed it
 * locations through its callback.
 */
package app

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.android.gms.location.LocationResult
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Area G: the Live tab's map of the followed participants, my own GPS tracking and its service, the
 * race detail sheet, the intro image. The Google map never becomes ready here (no Play services):
 * the screens run up to getMapAsync.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingTest : AppTest() {

    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()


    private fun MainActivity.openLive(): TrackingMapFragment {
        tap(binding.bottomNavigation.findViewById<View>(R.id.tracking))
        // The wait comes before the clock advance below, so that advance runs with the map
        // fragment already shown.
        await { shownFragment(this) is TrackingMapFragment }
        // The start button's state is worked out once a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return shownFragment(this) as TrackingMapFragment
    }

    /** Anna, logged in, rides race 301 with start number 101; her phone's GPS times her. */
    private fun rideWithGps() {
        logIn()
        // The start number is stored on the server before the activity opens, so the profile the
        // app loads already carries it.
        server.store.updateProfile(server.store.accounts[0], 1201, mapOf("start_number" to "101"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Both the permission and the provider switch are set; the start test turns the switch off
        // again to reach the location dialog.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /**
     * A dialog text can be on more than one view; the first one with a click listener is the
     * button to press.
     */
    private fun tapInDialog(text: String) = tap(textViews(dialogRoot(), text).first { it.hasOnClickListeners() })

    @Test
    fun liveTabPagesTheFollowedParticipantsAndCentresOnThePagedOne() {
        logIn()
        // The follows are stored on the server before the app opens, keyed by the logged-in
        // account's id, and the pager must keep the order 5001, 5002, 5004.
        listOf(5001L, 5002L, 5004L).forEach { server.store.follow("account:${server.store.accounts[0]["id"]}", it, true, null) }
        openMain().use { controller ->
            val live = controller.get().openLive()
            await { live.binding.participantPager.adapter?.itemCount == 3 }
            assertTrue(live.binding.participantPagerContainer.isShown)
            assertEquals(listOf(5001L, 5002L, 5004L), live.pagerAdapter!!.currentList.map { it.id })
            // Paging to the third rider selects her on the map
            live.binding.participantPager.currentItem = 2
            settle()
            assertTrue(textViews(live.binding.participantPager, "Daan Visser").isNotEmpty())
            // Setting the page alone moves the view model's selection: index 2 gives id 5004.
            assertEquals(5004L, live.viewModel.selection.value?.id)
        }
    }

    @Test
    fun startAndStopMyGpsTrackingFromTheLiveTab() {
        rideWithGps()
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(false)
        openMain().use { controller ->
            val live = controller.get().openLive()
            await { live.binding.startButton.isShown }
            assertFalse(live.binding.favoritesButton.isShown)
            // Location is off: the dialog leads to the location settings, and nothing starts
            tap(live.binding.startButton)
            tapInDialog(app.getString(R.string.profile_setup_gps_enable_gps))
            assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(controller.get()).nextStartedActivity.action)
            // peek leaves the queue as it is; null here shows nothing was started while location
            // was off.
            assertEquals(null, shadowOf(app).peekNextStartedService())

            location.setLocationEnabled(true)
            tap(live.binding.startButton)
            // nextStartedService takes the intent off the queue, so the stop intent read further
            // down is the next one.
            val started = shadowOf(app).nextStartedService
            assertEquals(GpsTrackingService::class.java.name, started.component?.className)
            // Starting tracking posts a live broadcast for event 1201 to the server.
            await { server.requests.any { it.method == "POST" && it.path == "/events/1201/gps/live-broadcast" } }
            assertTrue(live.binding.stopButton.isShown)
            assertFalse(live.binding.startButton.isShown)

            // Stopping asks first; the service gets its stop action and the broadcast ends
            tap(live.binding.stopButton)
            tapInDialog(app.getString(R.string.general_finish))
            val stop = shadowOf(app).nextStartedService
            assertEquals("action_stop_service", stop.action)
            await { server.requests.any { it.method == "DELETE" && it.path == "/events/1201/gps/live-broadcast" } }
            assertFalse(live.binding.stopButton.isShown)
            assertTrue(live.binding.startButton.isShown)
            // The stop intent goes to a freshly built service, since the started one never ran;
            // startCommand with that intent must make the service stop itself.
            val service = Robolectric.buildService(GpsTrackingService::class.java, stop).create().startCommand(0, 1)
            assertTrue(shadowOf(service.get()).isStoppedBySelf)
        }
    }

    /**
     * Builds a location fix with the given accuracy in metres, stamped with the current time.
     */
    private fun fix(latitude: Double, longitude: Double, accuracy: Float) = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
        this.accuracy = accuracy
        time = System.currentTimeMillis()
    }

    @Test
    fun trackingServiceSendsTheTimingLoopsPassedAndStopsAtTheFinish() {
        rideWithGps()
        openMain().use { controller ->
            val live = controller.get().openLive()
            await { live.binding.startButton.isShown }
            tap(live.binding.startButton)
            // Built from the recorded start intent, because the app's own start never runs the
            // service here; startCommand(0, 1) passes flags 0 and start id 1.
            val service = Robolectric.buildService(GpsTrackingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            val notification = shadowOf(service.get()).lastForegroundNotification
            assertEquals(app.getString(R.string.notification_gps_tracking_text), shadowOf(notification).contentText)
            // The foreground notification goes out on the gps_tracking channel.
            assertEquals("gps_tracking", notification.channelId)

            val fixes = listOf(
                fix(52.0907, 5.1214, 8f), // the start
                fix(52.0500, 5.3000, 12f), // on the way: no loop
                fix(52.0031, 5.4600, 600f), // Amerongen, but 600 m off: dropped
                fix(52.0031, 5.4600, 10f), // Amerongen
                fix(52.0907, 5.1214, 9f), // the finish, where the start was
            )
            var sent = 0
            fixes.forEach { location ->
                service.get().locationCallback.onLocationResult(LocationResult.create(listOf(location)))
                // settle gives each fix time to be handled and posted before the next one arrives.
                settle(300)
                sent = server.store.passings.size
            }
            // Five fixes give three passings. The mid-route fix is near no loop and the 600 m fix
            // is dropped for its accuracy, leaving the start, Amerongen and the finish.
            assertEquals(3, sent)
            // Loops 11, 12 and 13 come in route order at 0, 75,000 and 150,000 m, with Amerongen
            // halfway along 150 km. The finish shares the start's coordinates, and only its place
            // in the order tells the two apart.
            assertEquals(listOf(11L, 12L, 13L), server.store.passings.map { (it["timing_loop_id"] as Number).toLong() })
            assertEquals(listOf(0.0, 75000.0, 150000.0), server.store.passings.map { (it["distance"] as Number).toDouble() })
            // The finish ends the broadcast and the service
            await { server.requests.any { it.method == "DELETE" && it.path == "/events/1201/gps/live-broadcast" } }
            await { shadowOf(service.get()).isStoppedBySelf }
        }
    }

    @Test
    fun raceDetailSheetShowsStartLengthCountsAndPointsOfInterest() {
        openMain().use { controller ->
            val activity = controller.get()
            val live = activity.openLive()
            // performIdentifierAction runs the menu item as a tap would and returns true when the
            // item exists and was handled.
            assertTrue(live.binding.toolbar.menu.performIdentifierAction(R.id.race_detail, 0))
            await { shownFragment(activity) is RaceDetailBottomSheetFragment }
            val sheet = shownFragment(activity) as RaceDetailBottomSheetFragment
            await { sheet.poiAdapter.itemCount > 0 }
            // Length is the bare number 150; the subtitle is only checked to be non-empty.
            assertEquals("150", sheet.binding.length.text.toString())
            assertTrue(sheet.binding.lengthSubtitle.text.isNotEmpty())
            // Participants, started and finished counts read 4, 4 and 2 from the server's data.
            assertEquals(listOf("4", "4", "2"), listOf(sheet.binding.participantsCount, sheet.binding.startedCount, sheet.binding.finishedCount).map { it.text.toString() })
            assertTrue(sheet.binding.start.text.isNotEmpty())
            // Every point of interest the server holds for event 1201 is listed.
            assertEquals(server.store.list("pois", 1201).size, sheet.poiAdapter.itemCount)
            // During the race the button finds participants
            assertEquals(app.getString(R.string.general_find_participants), sheet.binding.register.text.toString())
            tap(sheet.binding.register)
            await { activity.navController.currentDestination?.id == R.id.findParticipantsFragment }
        }
    }

    @Test
    fun firstLiveVisitShowsTheTrackingIntroImageOnce() {
        // `+=` puts the intro image path and title into event 1201 on the server before the app
        // opens.
        server.store.event(1201) += mapOf("tracking_image" to "/images/live-1201.png", "tracking_title" to "Follow the riders live")
        openMain().use { controller ->
            val activity = controller.get()
            tap(activity.binding.bottomNavigation.findViewById<View>(R.id.tracking))
            await { shownFragment(activity) is ImageOverlayFragment }
            val overlay = shownFragment(activity) as ImageOverlayFragment
            assertEquals("Follow the riders live", overlay.binding.title.text.toString())
            assertEquals(app.getString(R.string.screen_title_live_tracking), overlay.binding.topTitle.text.toString())
            // The overlay loads its image from the path given in tracking_image.
            await { server.requests.any { it.path == "/images/live-1201.png" } }
            tap(overlay.binding.button)
            assertEquals(R.id.tracking, activity.navController.currentDestination?.id)
            // Another tab, then Live again: no second intro
            tap(activity.binding.bottomNavigation.findViewById<View>(R.id.timeline))
            // Live again: this time the map fragment, not the overlay, must be shown.
            activity.openLive()
            settle()
            assertTrue(shownFragment(activity) is TrackingMapFragment)
        }
    }
}

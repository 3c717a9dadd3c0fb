/*
 * Robolectric UI tests for the timeline, notifications, explore tab, programme sheet and a race's
 * timetable, run with a screen height of 1600dp so long pages have room for more rows. Each test
 * opens the main activity through the AppTest helpers, waits on texts served by the test server,
 * then taps rows or buttons. It checks the navigation destination, the texts shown, fragment state
 * and the request paths the server recorded. One test opens event 1203 instead of the default
 * event to reach the no-updates state.
 */
package app

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.feature.timetable.TimetableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Area D: the event's timeline, its notifications, explore, the programme and a race's timetable. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class TimelineTest : AppTest() {

    @Test
    fun timelineShowsTheEventsCountsQuickLinksAndUpdates() {
        openMain().use { controller ->
            val root = controller.get().screen()
            await { textViews(root, "Parking").isNotEmpty() }
            // On the default event the followed-participants strip is hidden, unlike the event
            // without updates below.
            assertFalse((shownFragment(controller.get()) as TimelineFragment).binding.followingRecycler.isShown)
            // The count's value sits in the same parent as its "Participants" label.
            assertEquals("6", (textViews(root, "Participants").single().parent as View).findViewById<TextView>(R.id.value).text)
            // The dividers between the counts stretch from the top to the bottom of their row
            val counts = textViews(root, "Participants").single().parent.parent as ConstraintLayout
            // Dividers are children whose class is exactly View, which leaves out TextViews and
            // other subclasses.
            val dividers = (0 until counts.childCount).map(counts::getChildAt).filter { it.javaClass == View::class.java }
            // Fails on an empty list as well, so at least one divider must exist and every one
            // must be constrained to the parent's top.
            assertTrue(dividers.isNotEmpty() && dividers.all { (it.layoutParams as ConstraintLayout.LayoutParams).topToTop == ConstraintLayout.LayoutParams.PARENT_ID })
            listOf("Programme", "Contact", "Food stop at Amerongen", "Welcome to the Hart Ride", "Parking").forEach {
                assertTrue("$it shown", textViews(root, it).isNotEmpty())
            }
        }
    }

    @Test
    fun timelineOfAnEventWithoutUpdatesOffersTheSettings() {
        // Event 1203 is served with no updates and no quick links.
        openMain(1203).use { controller ->
            val activity = controller.get()
            await { textViews(activity.screen(), "No updates yet").isNotEmpty() }
            assertTrue(textViews(activity.screen(), "Quick links").isEmpty())
            // Without live tracking the strip of followed participants shows: the own profile and "add"
            val strip = (shownFragment(activity) as TimelineFragment).binding.followingRecycler
            assertTrue(strip.isShown && strip.childCount == 2)
            // The Settings row on this timeline leads to the settings screen.
            tapRow(activity.screen(), "Settings")
            assertEquals(R.id.settingsFragment, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun timelineRowsOpenTheirArticleAndShortcut() {
        openMain().use { controller ->
            val activity = controller.get()
            tapRow(activity.screen(), "Food stop at Amerongen")
            await { textViews(activity.screen(), "Water, fruit and bars").isNotEmpty() }
            assertEquals(R.id.articleBottomSheetFragment, activity.navController.currentDestination?.id)
            // Returns to the timeline, and settle lets it show again before the next row is
            // tapped.
            activity.navController.popBackStack()
            settle()
            tapRow(activity.screen(), "Programme")
            await { textViews(activity.screen(), "Ride 60 km").isNotEmpty() }
            assertEquals(R.id.programBottomSheetFragment, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun switchEventLeavesTheTimelineForTheEventList() {
        openMain().use { controller ->
            val activity = controller.get()
            // Switching event leaves for the events list, which then shows another event from the
            // server.
            tap((shownFragment(activity) as TimelineFragment).binding.switchEvent)
            assertEquals(R.id.eventsListFragment, activity.navController.currentDestination?.id)
            await { textViews(activity.screen(), "Coast Run Ostend").isNotEmpty() }
        }
    }

    @Test
    fun bothBellsOpenTheEventsNotifications() {
        openMain().use { controller ->
            val activity = controller.get()
            tap((shownFragment(activity) as TimelineFragment).binding.notifications)
            assertEquals(R.id.notificationsFragment, activity.navController.currentDestination?.id)
            await { textViews(activity.screen(), "Food stop open").isNotEmpty() }
            assertTrue(textViews(activity.screen(), "The first start group is off").isNotEmpty())
            // The second bell is on the explore tab; selecting the bottom navigation item switches
            // tabs, and settle lets the new fragment appear.
            activity.binding.bottomNavigation.selectedItemId = R.id.explore
            settle()
            tap(activity.screen().findViewById(R.id.notificationsButton))
            assertEquals(R.id.notificationsFragment, activity.navController.currentDestination?.id)
            // The notifications opened from explore include an item not checked on the first
            // visit.
            await { textViews(activity.screen(), "Tomorrow: Hart Ride Utrecht").isNotEmpty() }
        }
    }

    @Test
    fun exploreShowsTheEventAndARaceOpensItsTimetable() {
        openMain().use { controller ->
            val activity = controller.get()
            activity.binding.bottomNavigation.selectedItemId = R.id.explore
            settle()
            val root = activity.screen()
            await { textViews(root, "Welcome to the Hart Ride").isNotEmpty() }
            listOf("Ride 150 km", "Ride 60 km", "Programme", "Welcome to the Hart Ride").forEach {
                assertTrue("$it shown", textViews(root, it).isNotEmpty())
            }
            tapRow(root, "Ride 60 km")
            assertEquals(R.id.timetableFragment, activity.navController.currentDestination?.id)
            // The timetable of race 302 is fetched and shows its finish and a distance formatted
            // as "60.0 km".
            await { textViews(activity.screen(), "Finish").isNotEmpty() }
            assertTrue(textViews(activity.screen(), "60.0 km").isNotEmpty())
            assertTrue(server.requests.any { it.path == "/races/302/timetable" })
        }
    }

    @Test
    fun programmeSheetOpensARacesTimetable() {
        openMain().use { controller ->
            val activity = controller.get()
            tapRow(activity.screen(), "Programme")
            await { textViews(activity.screen(), "Ride 150 km").isNotEmpty() }
            // A race still to start counts down to it
            val status = (textViews(activity.screen(), "Ride 60 km").single().parent as View).findViewById<TextView>(R.id.status)
            // The countdown has optional days, then two-digit hours, minutes and seconds, for
            // example "1d 02h 03m 04s" or "02h 03m 04s". The actual text is the failure message.
            assertTrue(status.text.toString(), status.text.matches(Regex("(\\d+d )?\\d{2}h \\d{2}m \\d{2}s")))
            tapRow(activity.screen(), "Ride 150 km")
            assertEquals(R.id.timetableFragment, activity.navController.currentDestination?.id)
            await { textViews(activity.screen(), "Amerongen").isNotEmpty() }
            assertTrue(textViews(activity.screen(), "Ride 150 km").isNotEmpty())
        }
    }

    @Test
    fun timetableSharesOnceItsMapIsReadyAndShowsTheRaceOnTheLiveMap() {
        openMain().use { controller ->
            val activity = controller.get()
            activity.binding.bottomNavigation.selectedItemId = R.id.explore
            settle()
            tapRow(activity.screen(), "Ride 60 km")
            val timetable = shownFragment(activity) as TimetableFragment
            await { textViews(timetable.requireView(), "Finish").isNotEmpty() }
            // The share waits on the map, which never becomes ready without Play services
            tap(timetable.binding.shareButton)
            // The tap only moves the view model into the Share state; with no ready map, no
            // activity is started.
            assertTrue(timetable.viewModel.fragmentState.value is TimetableViewModel.FragmentState.Share)
            assertNull(shadowOf(activity).nextStartedActivity)
            // Showing the race on the live map opens the tracking destination.
            tap(timetable.binding.showOnMapButton)
            assertEquals(R.id.tracking, activity.navController.currentDestination?.id)
            val args = activity.navController.currentBackStackEntry!!.arguments!!
            // The tracking destination receives raceId 302 and participantId -1 as arguments from
            // the timetable.
            assertEquals(302L, args.getLong("raceId"))
            assertEquals(-1L, args.getLong("participantId"))
        }
    }
}

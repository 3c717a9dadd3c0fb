/*
 * Opens an event's detail sheet from the events overview and checks what it shows and where its
 * buttons lead, for an event of this app and for an event of another app. openSheet navigates once
 * per test and asserts the sheet destination, so every test starts on that sheet. The test
 * server's store is seeded before the sheet opens, and its request log is read afterwards to prove
 * which endpoints the sheet called. ActiveEventManager.selectedEventId shows whether joining
 * switched the app's event.
 */
package app

import android.content.Intent
import android.view.View
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class EventDetailTest : AppTest() {

    /** The events overview, then the sheet of the event named [name]. */
    private fun openSheet(name: String): MainActivity {
        val activity = openOverview()
        tapRow(activity.screen(), name)
        assertEquals(R.id.eventDetailBottomSheetFragment, activity.navController.currentDestination?.id)
        return activity
    }

    @Test
    fun sheetShowsTheEventItsRacesAndTheParticipantsFollowed() {
        logIn()
        // Participant 5002 is followed under the logged-in account's client key before the sheet
        // opens, so the sheet lists one followed participant and a participant who is not followed
        // must be absent.
        server.store.follow("account:${server.store.accounts.first()["id"]}", 5002, true, null)
        val sheet = openSheet("Hart Ride").screen()
        await { textViews(sheet, "Bram Jansen").isNotEmpty() }
        listOf("Hart Ride Utrecht 2026", "A charity ride for heart research", "Ride 150 km", "Ride 60 km")
            .forEach { assertTrue(it, textViews(sheet, it).isNotEmpty()) }
        assertTrue(textViews(sheet, "Anna de Vries").isEmpty())
        // The followed participants come from the event's own followed endpoint, for event 1201.
        assertTrue(server.requests.any { it.path == "/events/1201/followed" })
    }

    @Test
    fun shareSendsTheEventLink() {
        val activity = openSheet("Hart Ride")
        tap(activity.screen().findViewById(R.id.share))
        // The chooser is taken from the application's shadow. The link must start with the
        // deep-link base string from resources and end with the event path and id 1201.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("https://${activity.getString(R.string.deep_link_base_url)}/"))
        assertTrue(link, link.endsWith("/event?event_id=1201"))
    }

    @Test
    fun showOnMapOpensTheEventsMapAtTheEvent() {
        val activity = openSheet("Hart Ride")
        tap(activity.screen().findViewById(R.id.showOnMapButton))
        assertEquals(R.id.eventsFilterMapFragment, activity.navController.currentDestination?.id)
        // The map receives the event as a Long navigation argument, 1201, which is read from the
        // current back stack entry.
        assertEquals(1201L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("eventId"))
        assertTrue(textViews(activity.screen(), "Hart Ride Utrecht 2026").isNotEmpty())
    }

    @Test
    fun joiningThisAppsEventSwitchesToIt() {
        val activity = openSheet("Hart Ride")
        // No registration link: no register button
        assertFalse(activity.screen().findViewById<View>(R.id.registerButton).isShown)
        val footer = activity.screen().findViewById<View>(R.id.footerButton)
        assertTrue(textViews(footer, activity.getString(R.string.event_detail_footer_button_join_event)).isNotEmpty())
        tap(footer)
        // The selected event changes only after joining completes, so it is awaited. The timeline
        // then asks for page 1 of that event's timeline.
        await { ActiveEventManager.selectedEventId == 1201L }
        assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
        assertTrue(server.requests.any { it.path == "/events/1201/timeline?page=1" })
    }

    @Test
    fun registerAndStoreLinksOfAnotherAppsEvent() {
        val activity = openSheet("Coast Run")
        val sheet = activity.screen()
        tap(sheet.findViewById(R.id.registerButton))
        // An event of another app offers registration and a store page instead of a join button.
        // Neither changes the selected event, which stays -1, the default also used when reading
        // the saved choice.
        assertEquals("https://example.org/coast-run/register", shadowOf(activity).nextStartedActivity.dataString)

        val footer = sheet.findViewById<View>(R.id.footerButton)
        assertTrue(textViews(footer, activity.getString(R.string.event_detail_footer_button_play_store)).isNotEmpty())
        tap(footer)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=events.tracx.coastrun", store.dataString)
        assertEquals(-1L, ActiveEventManager.selectedEventId)
    }
}

/*
 * Covers finding events: the grouped overview, search, the filter map, the country list, the saved
 * events and switching the app to an event. The top-level helpers are extensions on AppTest so
 * that other test classes reuse them. openOverview reaches the overview through the profile tab,
 * type sets a field's text, and names reports which of the three seeded titles the top screen
 * shows. Most tests tap a row or button and then check the last /events? request path, which
 * carries the chosen sport, state, country or search term plus page=1, together with the names
 * that remain.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.preferences.AppPreferences
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Logged in with no event chosen: the profile tab, then "find events" of the global profile. */
fun AppTest.openOverview(): MainActivity {
    // logIn comes before opening, so the profile tab shows the logged-in global profile.
    // openMain(null) opens the app with no event chosen.
    logIn()
    val activity = openMain(null).get()
    tap(activity.findViewById(R.id.profile))
    // No saved events yet: the global profile offers to find some (app.clicks2.ClickDispatcher kind 12)
    await { activity.screen().findViewById<View>(R.id.findEventsButton)?.isShown == true }
    tap(activity.screen().findViewById(R.id.findEventsButton))
    return activity
}

/** Types [text] into the search field [id] of the top screen, as one edit. */
fun AppTest.type(activity: MainActivity, id: Int, text: String) {
    // setText delivers the whole string as one change, so a search that depends on length sees
    // only the final text. settle then lets the request and the list update run.
    activity.screen().findViewById<EditText>(id).setText(text)
    settle()
}

/** The event names the top screen's list shows. */
fun AppTest.names(activity: MainActivity): List<String> =
    listOf("Hart Ride Utrecht 2026", "Spring Walk Amersfoort", "Coast Run Ostend").filter { textViews(activity.screen(), it).isNotEmpty() }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class EventsTest : AppTest() {

    /**
     * Keeps only event list queries, in the order they were sent, so last() is the newest filter
     * request. The !! assumes that every logged request has a path.
     */
    private fun eventPaths() = server.requests.map { it.path!! }.filter { it.startsWith("/events?") }

    @Test
    fun overviewShowsTheGroupsAndASportOpensTheMapOnIt() {
        val activity = openOverview()
        assertEquals(R.id.events_overview, activity.navController.currentDestination?.id)
        val root = activity.screen()
        assertEquals(listOf("Hart Ride Utrecht 2026", "Spring Walk Amersfoort", "Coast Run Ostend"), names(activity))
        assertTrue(textViews(root, "Belgium").isNotEmpty() && textViews(root, "Netherlands").isNotEmpty())

        tapRow(activity.screen(), "Running")
        assertEquals(R.id.eventsFilterMapFragment, activity.navController.currentDestination?.id)
        // Tapping a sport makes the map request sport=running, and only the running event remains.
        assertEquals("/events?sport=running&page=1", eventPaths().last())
        assertEquals(listOf("Coast Run Ostend"), names(activity))
    }

    @Test
    fun dateGroupHeaderOpensTheMapOnItsGroup() {
        val activity = openOverview()
        tapRow(activity.screen(), activity.getString(R.string.events_overview_header_finished))
        // The finished header filters on state=after.
        assertEquals("/events?state=after&page=1", eventPaths().last())
        assertEquals(listOf("Spring Walk Amersfoort"), names(activity))
    }

    @Test
    fun overviewHeaderOpensTheMapAndTheMorePage() {
        val activity = openOverview()
        // The more button is found by its tag and starts a view intent for the URL string
        // resource. The plain map button then opens the map with all three events and no filter.
        tap(activity.screen().findViewWithTag("moreButton"))
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertEquals(activity.getString(R.string.events_overview_more_url), more.dataString)

        tap(activity.screen().findViewById(R.id.button))
        assertEquals(R.id.eventsFilterMapFragment, activity.navController.currentDestination?.id)
        assertEquals(3, names(activity).size)
    }

    @Test
    fun searchAsksFromThreeCharactersAndOpensTheResult() {
        val activity = openOverview()
        tap(activity.screen().findViewById(R.id.searchBarInput))
        // Two characters send no search request, and four send search=Ride with the term as typed.
        type(activity, R.id.searchBarInput, "Ri")
        assertTrue(eventPaths().none { "search" in it })
        type(activity, R.id.searchBarInput, "Ride")
        assertEquals("/events?search=Ride&page=1", eventPaths().last())
        assertEquals(listOf("Hart Ride Utrecht 2026"), names(activity))

        tapRow(activity.screen(), "Hart Ride")
        assertEquals(R.id.eventDetailBottomSheetFragment, activity.navController.currentDestination?.id)
        // Opening a search result fetches that single event by its id.
        assertTrue(server.requests.any { it.path == "/events/1201" })
    }

    @Test
    fun countryListOpensTheMapOnThatCountry() {
        val activity = openOverview()
        // Show all opens the country list. A country filters the map by its two-letter code, BE
        // for Belgium here.
        tap(activity.screen().findViewById(R.id.showAll))
        assertEquals(R.id.countryListFragment, activity.navController.currentDestination?.id)
        tapRow(activity.screen(), "Belgium")
        assertEquals(R.id.eventsFilterMapFragment, activity.navController.currentDestination?.id)
        assertEquals("/events?country=BE&page=1", eventPaths().last())
        assertEquals(listOf("Coast Run Ostend"), names(activity))
    }

    @Test
    fun eventListSwitchesTheAppToTheChosenEvent() {
        // Without logIn and with no event chosen, the app starts on the event list. Choosing an
        // event stores its id under selected_event_id in the default preferences and loads that
        // event's timeline.
        val activity = openMain(null).get()
        assertEquals(R.id.eventsListFragment, activity.navController.currentDestination?.id)
        tapRow(activity.screen(), "Spring Walk")
        await { ActiveEventManager.selectedEventId == 1202L }
        assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
        assertEquals(1202L, AppPreferences.defaultPreferences.getLong("selected_event_id", -1))
        assertTrue(server.requests.any { it.path == "/events/1202/timeline?page=1" })
    }

    @Test
    fun savedEventsListAndUnsaveOne() {
        logIn()
        val client = "account:${server.store.accounts.first()["id"]}"
        // Saved events are seeded for the logged-in account's client key before the activity
        // opens, so the list shows them on its first load.
        server.store.setFavourite(client, 1201, true)
        server.store.setFavourite(client, 1203, true)
        val activity = openMain(null).get()
        // Nothing in the app leads to the saved events: its destination is opened directly
        activity.navController.navigate(R.id.saved_events)
        settle()
        assertEquals(listOf("Hart Ride Utrecht 2026", "Coast Run Ostend"), names(activity))
        // The empty state shows only when no event is saved
        assertFalse(activity.screen().findViewById<View>(R.id.emptyState).isShown)

        // The star sits in the same row as the title, so the star is looked up under the title's
        // parent. Unsaving sends a DELETE, and the store then keeps only event 1201.
        val row = textViews(activity.screen(), "Coast Run").first().parent as View
        tap(row.findViewById(R.id.favorite))
        assertTrue(server.requests.any { it.method == "DELETE" && it.path == "/events/1203/favourite" })
        assertEquals(listOf("Hart Ride Utrecht 2026"), names(activity))
        assertEquals(listOf(1201L), server.store.favourites(client).map { (it["id"] as Number).toLong() })
    }

    @Test
    fun mapSearchesByNameFromThreeCharacters() {
        val activity = openOverview()
        tap(activity.screen().findViewById(R.id.button))
        type(activity, R.id.searchInput, "Co")
        assertTrue(eventPaths().none { "search" in it })
        type(activity, R.id.searchInput, "Coast")
        assertEquals("/events?search=Coast&page=1", eventPaths().last())
        assertEquals(listOf("Coast Run Ostend"), names(activity))
        assertEquals("1 event", activity.screen().findViewById<android.widget.TextView>(R.id.countText).text.toString())
    }

    @Test
    fun filterSheetNarrowsTheMapAndResetClearsIt() {
        val activity = openOverview()
        tap(activity.screen().findViewById(R.id.button))
        tap(activity.screen().findViewById(R.id.filterButton))
        tapRow(activity.screen(), "Sport")
        tapRow(activity.screen(), "Walking")
        // A switch has no click listener of its own: performClick toggles it and answers false
        activity.screen().findViewById<View>(R.id.toggle).performClick()
        // tapWord finds the button by its string resource. The request combines sport=walking from
        // the row with state=after from the switch.
        tapWord(activity.screen(), R.string.general_show_results)
        assertEquals(R.id.eventsFilterMapFragment, activity.navController.currentDestination?.id)
        assertEquals("/events?sport=walking&state=after&page=1", eventPaths().last())
        assertEquals(listOf("Spring Walk Amersfoort"), names(activity))

        tap(activity.screen().findViewById(R.id.filterButton))
        // Reset clears both filters, so the next request carries only page=1 and all three events
        // return.
        tap(activity.screen().findViewById(R.id.reset))
        tapWord(activity.screen(), R.string.general_show_results)
        assertEquals("/events?page=1", eventPaths().last())
        assertEquals(3, names(activity).size)
    }

    @Test
    fun unsavingFromTheSheetAsksFirst() {
        val activity = openOverview()
        tapRow(activity.screen(), "Hart Ride")
        val sheet = activity.screen()
        tap(sheet.findViewById(R.id.favorite))
        assertTrue(server.requests.any { it.method == "POST" && it.path == "/events/1201/favourite" })
        // The icon is compared by the drawable resource it was created from: the filled star after
        // saving, the outline after removal.
        assertEquals(R.drawable.ic_star, shadowOf(sheet.findViewById<ImageView>(R.id.favoriteIcon).drawable).createdFromResId)

        // Cancelled, the event stays saved; confirmed, it is removed
        tap(sheet.findViewById(R.id.favorite))
        // Cancel closes the dialog and sends no DELETE. The request log still holds only the first
        // POST.
        tap(textViews(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.cancel)).first())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(server.requests.any { it.method == "DELETE" })
        tap(sheet.findViewById(R.id.favorite))
        tap(textViews(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.general_ok)).first())
        assertTrue(server.requests.any { it.method == "DELETE" && it.path == "/events/1201/favourite" })
        assertEquals(R.drawable.ic_star_line, shadowOf(sheet.findViewById<ImageView>(R.id.favoriteIcon).drawable).createdFromResId)
    }
}

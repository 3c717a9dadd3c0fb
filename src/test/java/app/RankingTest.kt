/*
 * Robolectric UI tests for the ranking screen, built on the AppTest helpers and their test server,
 * whose recorded requests the tests inspect. Each test opens the main activity and calls
 * openRanking, which waits until the first race's results are on screen. It then drives one
 * feature: switching ranking, following, choosing a race, filtering, searching or the info sheet.
 * Assertions combine view texts, the navigation destination and the request paths the server saw.
 */
package app

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import java.util.concurrent.TimeUnit
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RankingTest : AppTest() {

    /** The Ranking tab, with its first race's results shown. */
    private fun MainActivity.openRanking() {
        // The tapped view carries the ranking_list id, the same id later checked as the navigation
        // destination.
        tap(findViewById(R.id.ranking_list))
        // A name from the first race's results on screen means the results have loaded.
        await { texts(screen(), R.id.name).contains("Anna de Vries") }
    }

    /**
     * Limited to resultsRecycler because R.id.name also appears outside it, in the race header
     * checked just below.
     */
    private fun MainActivity.results() = texts(screen().findViewById(R.id.resultsRecycler), R.id.name)

    @Test
    fun rankingShowsTheRaceResultsAndSwitchesRanking() {
        openMain().use { c ->
            val a = c.get()
            a.openRanking()
            assertEquals(listOf("Anna de Vries", "Bram Jansen"), a.results())
            // The first R.id.name found on the screen is the race header, so it holds the race
            // title rather than a participant.
            assertEquals("Ride 150 km", a.screen().findViewById<TextView>(R.id.name).text.toString())
            assertEquals(a.getString(R.string.ranking_header_state_during), a.screen().findViewById<TextView>(R.id.state).text.toString())
            // Choosing another ranking must narrow the list and fetch that ranking's results, seen
            // as a request under /rankings/702/results.
            tapRow(a.screen().findViewById(R.id.rankingRecycler), "Women")
            await { a.results() == listOf("Anna de Vries") }
            assertTrue(server.requests.any { it.path!!.startsWith("/rankings/702/results") })
            tapRow(a.screen().findViewById(R.id.resultsRecycler), "Anna de Vries")
            assertEquals(R.id.participantDetailBottomSheetFragment, a.navController.currentDestination?.id)
        }
    }

    @Test
    fun aRowsButtonFollowsItsParticipant() {
        openMain().use { c ->
            val a = c.get()
            a.openRanking()
            // findViewById returns the first followButton in the recycler, so this follows the
            // first row's participant; success is a POST ending in /follow.
            tap(a.screen().findViewById<View>(R.id.resultsRecycler).findViewById(R.id.followButton))
            await { server.requests.any { it.method == "POST" && it.path!!.endsWith("/follow") } }
        }
    }

    @Test
    fun raceSheetListsTheRacesAndShowsTheChosenOne() {
        openMain().use { c ->
            val a = c.get()
            a.openRanking()
            tap(a.screen().findViewById(R.id.raceContainer))
            assertEquals(R.id.race_list, a.navController.currentDestination?.id)
            val sheet = a.screen()
            // The race sheet lists two races; choosing the second returns to ranking_list and
            // fetches the rankings of race 302.
            assertEquals(2, texts(sheet, R.id.name_and_distance).size)
            tapRow(sheet, "Ride 60 km")
            await { a.navController.currentDestination?.id == R.id.ranking_list }
            await { a.screen().findViewById<TextView>(R.id.raceName).text.toString() == "Ride 60 km" }
            assertTrue(server.requests.any { it.path == "/races/302/rankings" })
        }
    }

    @Test
    fun filterNarrowsTheRankingShown() {
        openMain().use { c ->
            val a = c.get()
            a.openRanking()
            tap(a.screen().findViewById(R.id.filterButton))
            assertEquals(R.id.rankingFilterFragment, a.navController.currentDestination?.id)
            val filters = a.screen().findViewById<android.view.ViewGroup>(R.id.recycler)
            // Finds, among the filter recycler's children, the row that shows the gender title.
            val gender = (0 until filters.childCount).map(filters::getChildAt).first { textViews(it, a.getString(R.string.ranking_filter_title_gender)).isNotEmpty() }
            tap(gender.findViewById(R.id.editText))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Picks the first option of the dialog; the request checked below shows it filters to
            // gender=male.
            dialog.listView.performItemClick(null, 0, 0)
            tapWord(a.screen(), R.string.general_show_results)
            await { a.navController.currentDestination?.id == R.id.ranking_list }
            await { a.results() == listOf("Bram Jansen") }
            assertTrue(server.requests.any { it.path!!.startsWith("/rankings/701/results") && it.path!!.contains("gender=male") })
            // After filtering, the filter button's tint is the event's secondary colour state
            // list.
            assertEquals(ActiveEventManager.secondaryColorStateList, a.screen().findViewById<android.widget.ImageView>(R.id.filterButton).imageTintList)
        }
    }

    @Test
    fun searchFindsResultsFromThreeCharacters() {
        openMain().use { c ->
            val a = c.get()
            a.openRanking()
            tap(a.screen().findViewById(R.id.searchButton))
            val bar = a.screen().findViewById<TextView>(R.id.searchBar)
            bar.text = "Br"
            // Idling the looper 500 ms lets any pending delayed search run before the request log
            // is checked.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            settle()
            // Neither a mid-query "search=Br&" nor a trailing "search=Br" may be sent: two
            // characters are not enough to search.
            assertFalse(server.requests.any { it.path!!.contains("search=Br&") || it.path!!.endsWith("search=Br") })
            bar.text = "Bram"
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            await { texts(a.screen(), R.id.name) == listOf("Bram Jansen") }
        }
    }

    @Test
    fun infoSheetExplainsTheMarkers() {
        openMain().use { c ->
            val a = c.get()
            a.openRanking()
            tap(a.screen().findViewById(R.id.infoButton))
            val sheet = a.screen()
            // The info sheet must show every state and official/unofficial label.
            for (text in listOf(R.string.ranking_header_state_before, R.string.ranking_header_state_during,
                R.string.ranking_header_state_after, R.string.ranking_header_official, R.string.ranking_header_unofficial)) {
                assertTrue(textViews(sheet, a.getString(text)).isNotEmpty())
            }
            val button = sheet.findViewById<TextView>(R.id.confirmationButton)
            assertEquals(a.getString(R.string.general_ok), button.text.toString())
            tap(button)
            // Confirming closes the sheet and returns to the ranking list.
            assertEquals(R.id.ranking_list, a.navController.currentDestination?.id)
        }
    }
}

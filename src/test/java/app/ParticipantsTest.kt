/*
 * Follows participants of event 1201 through the Following screen, the participant finder, the
 * participant sheet, the pin-code screen and the QR scanner. Unless a test calls logIn, the server
 * stores follows under a device client built from AuthStore's unique identifier, so followedIds
 * reads exactly what this device follows. The navigation helpers chain: openSheet calls openFind,
 * which calls openFollowing, and each asserts its destination or waits for known content before
 * returning the top screen. Server state is seeded before the screen that reads it opens, and
 * request logs and store contents are checked afterwards to prove what the app sent.
 */
package app

import android.Manifest
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.auth.AuthStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import events.tracx.cyclehartstichting.R
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.long
import standin.obj

/** The texts of the shown views with [id] under [root], in order. */
internal fun texts(root: View, id: Int): List<String> =
    allViews(root).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

/**
 * Walks the tree depth-first, a parent before its children, so texts returns matches in layout
 * tree order. A view that is not a ViewGroup contributes only itself. texts then keeps shown views
 * with the id and casts them to TextView, and that cast throws if such a view is not a TextView.
 */
internal fun allViews(root: View): List<View> =
    listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

@RunWith(RobolectricTestRunner::class)
class ParticipantsTest : AppTest() {

    // A getter, so the key is rebuilt from AuthStore's identifier on every read instead of being
    // fixed when the test object is created.
    private val client get() = "device:${AuthStore.uniqueIdentifier}"

    // Converts the stored ids through Number, because the store's maps hold untyped values, and
    // compares them as Long.
    private fun followedIds() = server.store.followed(client, 1201).map { (it["id"] as Number).toLong() }

    /** The Following screen, from the Explore tab's button. */
    private fun MainActivity.openFollowing() {
        tap(findViewById(R.id.explore))
        tap(screen().findViewById(R.id.favoritesButton))
        // The Explore tab's favourites button must land on the favourites destination, which shows
        // the Following screen.
        assertEquals(R.id.favoritesFragment, navController.currentDestination?.id)
    }

    /** The participant finder, from the Following screen's add button. */
    private fun MainActivity.openFind(): View {
        openFollowing()
        tap(screen().findViewById(R.id.addButton))
        // The finder counts as ready once a known participant's row is shown.
        await { textViews(screen(), "Anna de Vries").isNotEmpty() }
        return screen()
    }

    /** A participant's sheet, from their row in the finder. */
    private fun MainActivity.openSheet(name: String): View {
        tapRow(openFind(), name)
        assertEquals(R.id.participantDetailBottomSheetFragment, navController.currentDestination?.id)
        await { textViews(screen(), name).isNotEmpty() }
        // After the name appears, settle lets the rest of the sheet bind before its views are
        // read.
        settle()
        return screen()
    }

    @Test
    fun findParticipantsShowsStartNumbersAndNarrowsToARace() {
        openMain().use { c ->
            val a = c.get()
            // Start numbers are listed in the order shown, across both races. Choosing the 60 km
            // race requests race_id=302 and leaves two participants, and All races brings back all
            // six.
            assertEquals(listOf("101", "102", "103", "104", "201", "202"), texts(a.openFind(), R.id.startNumber))
            tapRow(a.screen(), "Ride 60 km")
            await { texts(a.screen(), R.id.name) == listOf("Eva Smit", "Finn Mulder") }
            assertTrue(server.requests.any { it.path!!.contains("race_id=302") })
            tapRow(a.screen(), "All races")
            await { texts(a.screen(), R.id.name).size == 6 }
        }
    }

    @Test
    fun searchFindsParticipantsFromThreeCharacters() {
        openMain().use { c ->
            val a = c.get()
            tap(a.openFind().findViewById(R.id.search))
            val bar = a.screen().findViewById<TextView>(R.id.searchBar)
            bar.text = "Ja"
            // The text is set directly, and the main looper is advanced by 500 ms so that any
            // delayed search work can run. Even after that wait, two characters send no search=
            // request, while four narrow the list to one name.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            settle()
            assertFalse(server.requests.any { it.path!!.contains("search=") })
            bar.text = "Jans"
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            await { texts(a.screen(), R.id.name) == listOf("Bram Jansen") }
        }
    }

    @Test
    fun followingScreenUnfollowsBySwipeAndOpensAddAndScan() {
        openMain().use { c ->
            val a = c.get()
            server.store.follow(client, 5001, true, null)
            server.store.follow(client, 5002, true, null)
            a.openFollowing()
            await { texts(a.screen(), R.id.name).toSet() == setOf("Anna de Vries", "Bram Jansen") }
            val following = shownFragment(a) as FollowingFragment
            // The row index is found by participant name in the adapter's list. The safe cast
            // skips items that are not participants.
            val index = following.participantsAdapter.currentList.indexOfFirst { (it as? nu.veldezo.event_core.data.model.Participant)?.name == "Anna de Vries" }
            val holder = following.binding.recycler.findViewHolderForAdapterPosition(index)!!
            // The swipe is simulated by calling the fragment's onSwiped directly with the row's
            // holder and index, so no touch gesture is needed.
            following.onSwiped(holder, ItemTouchHelper.LEFT, index)
            settle()
            // Unfollowing asks first
            tap(textViews(ShadowDialog.getLatestDialog().window!!.decorView, a.getString(R.string.general_ok)).first())
            // After OK, the store keeps only 5002, and the screen drops the unfollowed row.
            await { followedIds() == listOf(5002L) }
            await { texts(a.screen(), R.id.name) == listOf("Bram Jansen") }
            tap(a.screen().findViewById(R.id.scanQrButton))
            assertEquals(R.id.scanQrFragment, a.navController.currentDestination?.id)
            // The scan destination is popped so that the Following screen's add button can be
            // tapped next.
            a.navController.popBackStack(); settle()
            tap(a.screen().findViewById(R.id.addButton))
            assertEquals(R.id.findParticipantsFragment, a.navController.currentDestination?.id)
        }
    }

    @Test
    fun sheetFollowsAndUnfollows() {
        openMain().use { c ->
            val a = c.get()
            val sheet = a.openSheet("Bram Jansen")
            tap(sheet.findViewById(R.id.followToggle))
            await { followedIds() == listOf(5002L) }
            // Following flips the toggle's label to unfollow. The second tap reads the toggle from
            // the current screen again.
            await { textViews(a.screen(), a.getString(R.string.general_unfollow)).isNotEmpty() }
            tap(a.screen().findViewById(R.id.followToggle))
            await { followedIds().isEmpty() }
        }
    }

    @Test
    fun sheetShowsTheViewOfTheParticipantsRaceState() {
        openMain().use { c ->
            val a = c.get()
            a.openSheet("Eva Smit")
            // The sheet embeds a child fragment in its content container that depends on the
            // participant's race state: a before view for one participant and an after view for
            // another.
            await { shownFragment(a).childFragmentManager.findFragmentById(R.id.content) is ParticipantDetailBeforeFragment }
            a.navController.popBackStack(); settle()
            tapRow(a.screen(), "Anna de Vries")
            await { shownFragment(a).childFragmentManager.findFragmentById(R.id.content) is ParticipantDetailAfterFragment }
            assertTrue(textViews(a.screen(), "Anna de Vries").isNotEmpty())
        }
    }

    @Test
    fun countdownShowsTheTimeToTheStart() {
        // The start time is set two days and three hours ahead before the app opens. The days
        // field should therefore read 2, and the remaining hours go into the non-empty remainder
        // text.
        server.store.participant(5005)["start_time"] = ZonedDateTime.now().plusDays(2).plusHours(3).toString()
        openMain().use { c ->
            val a = c.get()
            a.openSheet("Eva Smit")
            await { a.screen().findViewById<TextView>(R.id.countdownDays)?.text == "2" }
            assertTrue(a.screen().findViewById<TextView>(R.id.countdownRemainder).text.isNotEmpty())
        }
    }

    @Test
    fun duringTheRaceTheSheetShowsTheRacesChipTimeDisclaimer() {
        // The private participant is seeded as followed together with its code, so its sheet opens
        // and shows the during view with the chip-time disclaimer.
        server.store.follow(client, 5003, true, "4321")
        openMain().use { c ->
            val a = c.get()
            a.openSheet("Chris Bakker")
            await { shownFragment(a).childFragmentManager.findFragmentById(R.id.content) is ParticipantDetailDuringFragment }
            settle()
            val disclaimer = a.screen().findViewById<TextView>(R.id.disclaimerText)
            assertEquals(a.getString(R.string.participant_detail_data_disclaimer_chiptime), disclaimer.text.toString())
        }
    }

    @Test
    fun afterTheRaceTheSheetShowsSplitsAndLeadsToShareAndRanking() {
        openMain().use { c ->
            val a = c.get()
            a.openSheet("Anna de Vries")
            await { textViews(a.screen(), "Amerongen").isNotEmpty() }
            // The after view's data disclaimer uses the chip-time text. The rankings button leads
            // to the ranking list.
            assertEquals(a.getString(R.string.participant_detail_data_disclaimer_chiptime), a.screen().findViewById<TextView>(R.id.dataDisclaimer).text.toString())
            tap(a.screen().findViewById(R.id.rankings))
            assertEquals(R.id.ranking_list, a.navController.currentDestination?.id)
            a.navController.popBackStack(); settle()
            tapRow(a.screen(), "Anna de Vries")
            // After returning from the ranking, the sheet is opened again from its row and its
            // action button is awaited before it is tapped.
            await { a.screen().findViewById<View>(R.id.actionButton) != null }
            tap(a.screen().findViewById(R.id.actionButton))
            assertEquals(R.id.shareResultFragment, a.navController.currentDestination?.id)
        }
    }

    @Test
    fun shareSendsTheParticipantWithThePlatformUrl() {
        openMain().use { c ->
            val a = c.get()
            val share = a.openSheet("Anna de Vries").findViewById<View>(R.id.shareButton)
            assertTrue(textViews(share, a.getString(R.string.event_participant_detail_share_button)).isNotEmpty())
            tap(share)
            val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // The shared text names the participant and ends with the deep-link base URL from
            // resources.
            assertTrue(text, text.contains("Anna de Vries") && text.endsWith("https://" + a.getString(R.string.deep_link_base_url)))
        }
    }

    // Each character of the pin is tapped on the keypad button tagged digit followed by that
    // character.
    private fun MainActivity.typePin(pin: String) = pin.forEach { tap(screen().findViewWithTag("digit$it")) }

    @Test
    fun privateParticipantIsFollowedWithItsPinCode() {
        openMain().use { c ->
            val a = c.get()
            tapRow(a.openFind(), "Chris Bakker")
            assertEquals(R.id.followPinCodeFragment, a.navController.currentDestination?.id)
            await { textViews(a.screen(), "Chris Bakker").isNotEmpty() }
            a.typePin("1234")
            // A wrong code still reaches the follow endpoint but is refused, so nothing is
            // followed. The stored code, 4321, succeeds and leads to the participant's sheet.
            await { server.requests.any { it.path == "/participants/5003/follow" } }
            settle()
            assertTrue(followedIds().isEmpty())
            a.typePin("4321")
            await { followedIds() == listOf(5003L) }
            await { a.navController.currentDestination?.id == R.id.participantDetailBottomSheetFragment }
        }
    }

    @Test
    fun refusedFollowOfAPrivateParticipantAsksForItsPinCode() {
        openMain().use { c ->
            val a = c.get()
            // Toggling the follow through the view model without a code posts a follow that is
            // refused, and the app then routes to the pin-code screen.
            openFindAndGet(a, "Chris Bakker").let { chris -> a.viewModel.toggleFollowedParticipant(chris) }
            await { a.navController.currentDestination?.id == R.id.followPinCodeFragment }
            assertTrue(server.requests.any { it.method == "POST" && it.path == "/participants/5003/follow" })
        }
    }

    // Reads the participant object from the finder's view model after openFind. The value!! and
    // first calls fail if the list has not loaded or has no such name.
    private fun openFindAndGet(a: MainActivity, name: String) =
        (shownFragment(a.apply { openFind() }) as nu.veldezo.event_core.feature.participants.FindParticipantsFragment)
            .viewModel.participants.value!!.first { it.name == name }

    @Test
    fun scanningAParticipantsCodeFollowsIt() {
        // Camera permission is granted before opening, so the scan screen can show the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openMain().use { c ->
            val a = c.get()
            tapRow(a.openFind(), "Chris Bakker")
            tap(a.screen().findViewById(R.id.scanQr))
            assertEquals(R.id.scanQrFragment, a.navController.currentDestination?.id)
            val scanner = a.screen().findViewById<BarcodeView>(R.id.scanner)
            // The scanner's private callback field is read by reflection so that decoded results
            // can be fed to it directly without a camera.
            val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
            decoded.barcodeResult(BarcodeResult(Result("not a code", null, null, BarcodeFormat.QR_CODE), null))
            settle()
            // Text that does not decode as a code shows the invalid-data toast and follows
            // nothing.
            assertEquals(a.getString(R.string.scan_qr_invalid_data), ShadowToast.getTextOfLatestToast())
            // A valid code is the Base64 of JSON holding the participant id and its private code.
            // Feeding it follows 5003 and opens that participant's sheet.
            val code = Base64.encodeToString("""{"participant_id":5003,"private_code":"4321"}""".toByteArray(), Base64.NO_WRAP)
            decoded.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
            await { followedIds() == listOf(5003L) }
            await { a.navController.currentDestination?.id == R.id.participantDetailBottomSheetFragment }
        }
    }

    @Test
    fun thisIsMeClaimsTheParticipantByItsStartNumber() {
        logIn()
        openMain().use { c ->
            val a = c.get()
            tap(a.openSheet("Bram Jansen").findViewById(R.id.thisIsMeButton))
            assertEquals(R.id.profileStartNumberBottomSheetFragment, a.navController.currentDestination?.id)
            // The start-number input is filled in from the participant's number, 102. Confirming
            // sends a PUT to the event profile, and the store's single profile then links
            // participant 5002.
            assertEquals("102", a.screen().findViewById<TextView>(R.id.startNumberInput).text.toString())
            tap(a.screen().findViewById(R.id.actionButton))
            await { server.store.profiles.values.singleOrNull()?.get("participant").obj()?.get("id").long() == 5002L }
            assertTrue(server.requests.any { it.method == "PUT" && it.path == "/events/1201/profile" })
        }
    }
}

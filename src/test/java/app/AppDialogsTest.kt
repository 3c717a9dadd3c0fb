/*
 * Robolectric tests of what appears over MainActivity. Each test first sets up server.store (an
 * outage, a follow, a finished profile) or a stored preference, then opens MainActivity through
 * AppTest. It waits for a dialog or text to appear and taps its rows. It then checks what stays
 * behind in preferences, AuthStore or the activity.
 */
package app

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.auth.AuthStore
import app.preferences.AppPreferences
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.StartupState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Area M: what the whole app shows over its screens: the outage dialog, error bars, the review prompt, dialogs. */
@RunWith(RobolectricTestRunner::class)
class AppDialogsTest : AppTest() {

    /**
     * The follower key passed to server.store.follow: device: followed by the unique_identifier
     * created at startup.
     */
    private val device get() = "device:" + AuthStore.shouldBackupPreferences.getString("unique_identifier", null)

    /** A start with the event chosen on an earlier one. */
    private fun chosenBefore() = AppPreferences.defaultPreferences.edit().putLong("selected_event_id", 1201).commit()

    @Test
    fun anOutageCountsDownThenTheDialogCloses() {
        // The countdown text must contain 0:0. After the outage is cleared, a real 2.1 s sleep and
        // three seconds of looper time must leave the dialog closed.
        chosenBefore()
        server.store.outage = 2
        openMain().use { main ->
            await { dialogShows("temporarily unavailable") }
            assertTrue(dialogShows("0:0"))
            server.store.outage = null
            Thread.sleep(2100)
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun anOutageOfUnknownLengthOffersToCloseTheApp() {
        chosenBefore()
        // An outage of 0 shows the dialog with its countdown hidden, and its close-app button
        // finishes MainActivity.
        server.store.outage = 0
        openMain().use { main ->
            await { dialogShows("temporarily unavailable") }
            assertFalse(dialogRoot().findViewById<View>(R.id.countdown).isShown)
            tapWord(dialogRoot(), R.string.general_close_app)
            assertTrue(main.get().isFinishing)
        }
    }

    // A failed request of the main screen (a tapped push's follow, for a private participant) shows its bar
    @Test
    fun aRefusedRequestShowsTheErrorBar() {
        // A main intent for event 1201 carrying a ParticipantFinished action for participant 5003;
        // the refusal text is awaited anywhere in the window.
        val tapped = MainActivity.intent(RuntimeEnvironment.getApplication(), StartupState.SelectedEvent(1201))
            .putExtra("extra_notification_action", NotificationAction.ParticipantFinished(5003))
        Robolectric.buildActivity(MainActivity::class.java, tapped).setup().use { main ->
            await { textViews(main.get().window.decorView, "PIN code is not correct").isNotEmpty() }
        }
    }

    // On the first open of an event: the followed participants load once the event is chosen
    @Test
    fun aFollowedResultAsksForAReviewOrARemindLater() {
        // One participant is followed for this device, and no event was chosen before. The
        // followed list must then be requested for 1201 and never for -1.
        server.store.follow(device, 5001, true, null)
        openMain().use { main ->
            await { server.requests.any { it.path == "/events/1201/followed" } }
            assertTrue(server.requests.none { it.path == "/events/-1/followed" })
            settle()
            // Six seconds of looper time pass before the review dialog is awaited. Positive, then
            // remind later, must store a time more than four days past now.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            val m = main.get()
            await { dialogShows(m.getString(R.string.in_app_review_dialog_title)) }
            tapRow(dialogRoot(), m.getString(R.string.in_app_review_dialog_positive))
            tapRow(dialogRoot(), m.getString(R.string.review_dialog_remind_later))
            val later = AppPreferences.defaultPreferences.getLong("review_remind_later_time", 0)
            assertTrue(later > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(4))
        }
    }

    // The alert with its icon, and a sheet telling that it closed
    @Test
    fun theIconAlertAndASheetsClose() {
        logIn()
        finishSetup(mapOf("role" to "participant"))
        openMain().use { main ->
            val m = main.get()
            var closed = false
            val host = m.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!
            // The sheet_closed listener is registered on the nav host's child fragment manager
            // with the activity as lifecycle owner; skipping the newsletter sheet must fire it.
            host.childFragmentManager.setFragmentResultListener("sheet_closed", m) { _, _: Bundle -> closed = true }
            tap(m.binding.bottomNavigation.findViewById(R.id.profile))
            await { dialogShows(m.getString(R.string.newsletter_skip)) }
            tapRow(dialogRoot(), m.getString(R.string.newsletter_skip))
            assertTrue(closed)
            await { m.findViewById<View>(R.id.logoutButton)?.isShown == true }
            tap(m.findViewById(R.id.logoutButton))
            assertTrue(dialogShows(m.getString(R.string.profile_logout_dialog_message)))
            // The logout dialog must carry a drawable in its icon view; answering no closes it and
            // keeps the token.
            assertNotNull(dialogRoot().findViewById<ImageView>(R.id.iconImageView)?.drawable)
            tapRow(dialogRoot(), m.getString(R.string.general_no))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertNotNull(AuthStore.getToken())
        }
    }
}

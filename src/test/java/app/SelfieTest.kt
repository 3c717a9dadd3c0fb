/*
 * Drives the selfie camera, the feed selfie's action sheet, the share-result card, the finish
 * dialog and a shared deep link. It asserts on views, on the server's store and on the intents
 * handed to the share chooser. row finds a list row by its text, scrolling every RecyclerView
 * under the root until that row is bound; openFeedSelfie and openCamera build on it to reach the
 * action sheet and the camera. withPicture and finishTheRide set up state and pass the activity
 * and fragment to a block that runs while the activity is still open.
 */
package app

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import events.tracx.cyclehartstichting.R
import io.fotoapparat.characteristic.LensPosition
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.push.PushMessageService
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Area J: the event selfie, the feed selfie's actions, sharing a result, the finish dialog, deep links. */
@RunWith(RobolectricTestRunner::class)
class SelfieTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first in child order, so outer lists come before lists nested further down.
     */
    private fun recyclers(root: View): List<RecyclerView> = when (root) {
        is RecyclerView -> listOf(root)
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { recyclers(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list row under [root] that shows [text], scrolled to as a user does. */
    private fun row(root: View, text: String): View {
        // Walks up from the matching text to the ancestor whose parent is a RecyclerView, which is
        // the list item itself.
        fun found() = textViews(root, text).firstOrNull()?.let { v -> generateSequence<View>(v) { it.parent as? View }.first { it.parent is RecyclerView } }
        // A row that is already bound is returned without scrolling.
        found()?.let { return it }
        recyclers(root).forEach { list ->
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                // Rows are bound lazily, so each position is scrolled to in turn; settle(50) lets
                // the layout pass run before searching again.
                list.scrollToPosition(i)
                settle(50)
                found()?.let { return it }
            }
        }
        // Reached only when no recycler binds a row with this text.
        throw AssertionError("no row shows $text")
    }

    /** The timeline's selfie of Anna, opened: its action sheet. */
    private fun MainActivity.openFeedSelfie(): SelfieActionBottomSheetFragment {
        // The timeline row is found by the formatted "shared by" text for the account's name.
        tap(row(window.decorView, app.getString(R.string.timeline_selfie_shared_by, "Anna de Vries")))
        await { shownFragment(this) is SelfieActionBottomSheetFragment }
        return shownFragment(this) as SelfieActionBottomSheetFragment
    }

    /** The selfie camera, as the feed selfie's "new selfie" action opens it. */
    private fun MainActivity.openCamera(): SelfieFragment {
        val sheet = openFeedSelfie()
        // The action sheet is a dialog, so its rows are searched in the dialog's window rather
        // than in the activity's.
        tap(row(sheet.requireDialog().window!!.decorView, app.getString(R.string.selfie_action_new_selfie)))
        await { shownFragment(this) is SelfieFragment }
        return shownFragment(this) as SelfieFragment
    }

    private fun chooserTarget(activity: MainActivity): Intent {
        // nextStartedActivity consumes the intent, so a second call in the same test reads the
        // next start.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun takeASelfieFullScreenFlipTheLensAndDiscardIt() {
        logIn()
        // The camera permission is granted up front, so the camera starts without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openMain().use { controller ->
            val activity = controller.get()
            val selfie = activity.openCamera()
            // The camera runs full screen and hides the bottom navigation.
            assertFalse(activity.binding.bottomNavigation.isShown)
            assertTrue(selfie.controller.isStarted)
            tap(selfie.binding.buttonFlipCamera)
            assertEquals(LensPosition.Front, selfie.controller.lens)
            // Taking the picture stops the camera and shows the confirmation controls.
            tap(selfie.binding.buttonShutter)
            val confirmation = selfie.binding.confirmationContainer
            assertTrue(confirmation.root.isShown)
            assertFalse(selfie.controller.isStarted)
            assertEquals(listOf(R.string.selfie_confirmation_terms, R.string.selfie_confirmation_upload, R.string.selfie_confirmation_share).map(app::getString),
                listOf(confirmation.eventUseCheckbox, confirmation.uploadButton, confirmation.shareButton).map { it.text.toString() })
            // Back discards the picture: the camera films again
            tap(confirmation.back)
            assertFalse(confirmation.root.isShown)
            assertTrue(selfie.binding.buttonShutter.isShown)
            assertTrue(selfie.controller.isStarted)
        }
    }

    /** Anna, logged in, has taken a picture with the selfie camera. */
    private fun withPicture(block: (MainActivity, SelfieFragment) -> Unit) {
        logIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openMain().use { controller ->
            val selfie = controller.get().openCamera()
            tap(selfie.binding.buttonShutter)
            block(controller.get(), selfie)
        }
    }

    @Test
    fun uploadTheSelfieOnceTheTermsAreTicked() {
        withPicture { activity, selfie ->
            val confirmation = selfie.binding.confirmationContainer
            // Without the terms ticked, upload sends nothing: no stored upload key starts with
            // selfie-.
            tap(confirmation.uploadButton)
            assertTrue(server.store.uploads.keys.none { it.startsWith("selfie-") })
            confirmation.eventUseCheckbox.performClick()
            tap(confirmation.uploadButton)
            // Once the upload is done, the app returns to the timeline and shows the bottom
            // navigation again.
            await { activity.navController.currentDestination?.id == R.id.timeline }
            // Exactly one selfie upload is stored; the event's selfie list grows to two, the one
            // the feed already showed plus the new one.
            assertEquals(1, server.store.uploads.keys.count { it.startsWith("selfie-") })
            assertTrue(activity.binding.bottomNavigation.isShown)
            // The shared selfie joins the event's timeline
            assertEquals(2, server.store.list("selfies", 1201).size)
        }
    }

    @Test
    fun shareTheSelfieThroughTheShareSheet() {
        withPicture { activity, selfie ->
            tap(selfie.binding.confirmationContainer.shareButton)
            // The chooser may start only after the image file is written, so the test waits for
            // the start.
            await { shadowOf(activity).peekNextStartedActivity() != null }
            val send = chooserTarget(activity)
            assertEquals("image/*", send.type)
            @Suppress("DEPRECATION")
            val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The stream uri comes from the app's file provider, and the file behind it under
            // cacheDir/selfies is not empty.
            assertEquals("events.tracx.cyclehartstichting.fileprovider", uri.authority)
            assertTrue(java.io.File(app.cacheDir, "selfies/selfie.jpg").length() > 0)
        }
    }

    @Test
    fun feedSelfieSharesItsPictureAndRemoveReturnsToTheTimeline() {
        openMain().use { controller ->
            val activity = controller.get()
            val sheet = activity.openFeedSelfie()
            tap(row(sheet.requireDialog().window!!.decorView, app.getString(R.string.selfie_action_share)))
            await { shadowOf(activity).peekNextStartedActivity() != null }
            val send = chooserTarget(activity)
            assertEquals("image/*", send.type)
            // Sharing a feed selfie first downloads its image from the server and writes it to a
            // separate cache file.
            assertTrue(server.requests.any { it.path == "/images/selfie-901.png" })
            assertTrue(java.io.File(app.cacheDir, "selfies/shared_selfie.jpg").length() > 0)

            // Remove asks first; "no" keeps the sheet, "yes" goes back to the timeline
            tap(row(sheet.requireDialog().window!!.decorView, app.getString(R.string.selfie_action_remove)))
            // dialogRoot is searched for the button text; first() fails if the dialog has no such
            // button.
            tap(textViews(dialogRoot(), app.getString(R.string.general_no)).first())
            assertTrue(shownFragment(activity) is SelfieActionBottomSheetFragment)
            tap(row(sheet.requireDialog().window!!.decorView, app.getString(R.string.selfie_action_remove)))
            tap(textViews(dialogRoot(), app.getString(R.string.general_yes)).first())
            await { shownFragment(activity) !is SelfieActionBottomSheetFragment }
            assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
        }
    }

    /**
     * Anna rides race 301 with Chris Bakker's start number 103, still on the course; then she
     * finishes, and a push says so while the app is open.
     */
    private fun finishTheRide(block: (MainActivity, IxlaViaDialogFragment) -> Unit) {
        logIn()
        // The first stored account takes start number 103, which belongs to participant 5003, the
        // participant the push names below.
        server.store.updateProfile(server.store.accounts[0], 1201, mapOf("start_number" to "103"))
        // Animations off, as a device can have them: the confetti, which runs until the dialog goes, would keep the looper busy
        android.animation.ValueAnimator.setDurationScale(0f)
        openMain().use { controller ->
            val activity = controller.get()
            // A second of settling while the participant is still on the course must not bring up
            // the finish dialog.
            settle(1000)
            assertFalse(shownFragment(activity) is IxlaViaDialogFragment)
            // The participant is marked finished in the store before the push, so anything the app
            // fetches on receiving it sees the finish.
            server.store.participant(5003) += mapOf("state" to "finished", "finish_time" to "2026-06-14T13:41:05+02:00")
            val push = Robolectric.buildService(PushMessageService::class.java).create().get()
            // A data-only message built with RemoteMessage.Builder, arriving while the activity is
            // open.
            push.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("category" to "participant_finished", "participant_id" to "5003", "event_id" to "1201")).build())
            // The dialog fills in its finish time only after loading, so the wait ends on a
            // non-empty time rather than on the dialog alone.
            await { (shownFragment(activity) as? IxlaViaDialogFragment)?.binding?.finishTime?.text?.isNotEmpty() == true }
            block(activity, shownFragment(activity) as IxlaViaDialogFragment)
        }
    }

    @Test
    fun reachingTheFinishCelebratesAndAnalyseOpensTheResult() {
        finishTheRide { activity, dialog ->
            assertEquals("Chris Bakker", dialog.binding.participantName.text.toString())
            assertEquals("5:40:03", dialog.binding.finishTime.text.toString())
            assertEquals("Ride 150 km", dialog.binding.raceName.text.toString())
            assertTrue(dialog.binding.description.text.contains("Ride 150 km"))
            // Confetti views are added to the container even with animations scaled to zero.
            assertTrue(dialog.binding.confetti.childCount > 0)
            tapWord(dialog.binding.root, R.string.general_analyze_activity)
            await { activity.navController.currentDestination?.id == R.id.participantDetailBottomSheetFragment }
            // The detail destination gets the finished participant's id, 5003, as its
            // participantId argument.
            assertEquals(5003L, activity.navController.currentBackStackEntry?.arguments?.getLong("participantId"))
        }
    }

    @Test
    fun shareTheResultCardFromTheFinishDialog() {
        finishTheRide { activity, dialog ->
            assertEquals(app.getString(R.string.general_share_result), dialog.binding.shareButton.text.toString())
            tap(dialog.binding.shareButton)
            await { shownFragment(activity) is ShareResultFragment }
            val share = shownFragment(activity) as ShareResultFragment
            await { share.binding.overlayImage.drawable != null }
            tap(share.binding.shareButton)
            await { shadowOf(activity).peekNextStartedActivity() != null }
            val send = chooserTarget(activity)
            // The result card is shared as a JPEG written to cacheDir/share/result.jpg.
            assertEquals("image/jpeg", send.type)
            assertTrue(java.io.File(app.cacheDir, "share/result.jpg").length() > 0)
            // With a profile, the selfie button opens the camera
            tapWord(share.requireView(), R.string.selfie_action_new_selfie)
            // Logged in with a profile, so the selfie action goes straight to the camera.
            await { shownFragment(activity) is SelfieFragment }
        }
    }

    @Test
    fun sharingAResultAsASelfieWithoutAProfileAsksToCreateOne() {
        // Not logged in, which turns the selfie action into a create-profile prompt.
        openMain().use { controller ->
            val activity = controller.get()
            // A finished rider's result, found from the Live tab's race detail
            tap(activity.binding.bottomNavigation.findViewById<View>(R.id.tracking))
            await { shownFragment(activity) is TrackingMapFragment }
            (shownFragment(activity) as TrackingMapFragment).binding.toolbar.menu.performIdentifierAction(R.id.race_detail, 0)
            await { shownFragment(activity) is RaceDetailBottomSheetFragment }
            // The register button lists the race's participants; a finished rider's detail shows
            // the after-finish fragment.
            tap((shownFragment(activity) as RaceDetailBottomSheetFragment).binding.register)
            tapRow(activity.screen(), "Bram Jansen")
            await { shownFragment(activity).childFragmentManager.findFragmentById(R.id.content) is ParticipantDetailAfterFragment }
            // The action button on the after-finish detail opens the share-result card.
            tap(activity.screen().findViewById(R.id.actionButton))
            await { shownFragment(activity) is ShareResultFragment }
            tapWord(activity.screen(), R.string.selfie_action_new_selfie)
            await { shownFragment(activity) is SelfieCreateProfileBottomSheetFragment }
            assertTrue(dialogShows(activity.getString(R.string.selfie_create_profile_description)))
            tapWord(activity.screen(), R.string.general_create_profile)
            // Creating a profile leads to the profile tab.
            await { activity.navController.currentDestination?.id == R.id.profile }
        }
    }

    @Test
    fun shareAShortcutAsADeepLink() {
        openMain().use { controller ->
            val activity = controller.get()
            tap(activity.binding.bottomNavigation.findViewById<View>(R.id.explore))
            // The shortcut is found in the explore tab's lists, scrolling if needed.
            tap(row(activity.window.decorView, "Route safety"))
            await { shownFragment(activity) is nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment }
            val sheet = shownFragment(activity) as nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
            tap(sheet.binding.shareButton)
            val send = chooserTarget(activity)
            // The shared text is a link, parsed as a Uri.
            val link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals("https", link.scheme)
            // The host must equal the deep_link_base_url resource, so that resource holds only a
            // host name; the path ends in shortcut and the query carries the event and shortcut
            // ids.
            assertEquals(app.getString(R.string.deep_link_base_url), link.host)
            assertEquals("shortcut", link.lastPathSegment)
            assertEquals("1201", link.getQueryParameter("event_id"))
            assertEquals("903", link.getQueryParameter("shortcut_id"))
        }
    }
}

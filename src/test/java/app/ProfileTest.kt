/*
 * Drives the profile tab and its setup wizard through Robolectric, checking both what the screens
 * show and what ends up in the server's store. The top-level helpers find a switch by its row
 * title, flip it as a user would, let debounced lists run, and seed a finished profile for event
 * 1201, so other test classes in the package can use them too. Each test logs in or not, seeds the
 * store, opens the main screen with openMain, taps through the UI and then reads the store back.
 * The anna and stored getters read the store again on every access, so they always see the latest
 * write.
 */
package app

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.provider.Settings
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.auth.AuthStore
import com.canhub.cropper.CropImage
import events.tracx.cyclehartstichting.R
import java.io.File
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.start_number_info.StartNumberInfoBottomSheetFragment
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.profile.tour.TourItem
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.obj

/**
 * Formats a string resource with the application context, so assertions compare against the same
 * localized text the screens render; args fill the resource's format placeholders.
 */
internal fun str(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

/** The switch in the row titled [title] under [root]. */
internal fun AppTest.switchOf(root: View, title: String): CompoundButton {
    // Starts at the first text view that shows the title; if the title is missing, the test fails
    // here with a clear message instead of later with a null.
    var row: View = textViews(root, title).firstOrNull() ?: throw AssertionError("'$title' is not shown")
    // Depth-first search: returns the view itself when it is a CompoundButton, otherwise the first
    // switch found among its children in order, or null for a leaf.
    fun find(v: View): CompoundButton? = v as? CompoundButton ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // Climbs one parent at a time until the climbed-to view contains a switch, so the label and
    // its switch only need a common ancestor, not the same parent.
    while (find(row) == null) row = row.parent as View
    // The loop ends only once find returns a switch, so the non-null assertion holds.
    return find(row)!!
}

/** Flips [switch] as a user does: it must be shown and enabled. */
internal fun AppTest.flip(switch: CompoundButton) {
    // A hidden or disabled switch fails the test instead of being toggled in code, which a real
    // user could not do.
    assertTrue("$switch can't be flipped", switch.isShown && switch.isEnabled)
    // performClick runs the click listeners as well as toggling, and settle afterwards lets the
    // work they start finish before the caller asserts.
    switch.performClick()
    settle()
}

/** Lets the screens' debounced lists (200 ms) through. */
internal fun AppTest.settleDebounced() {
    // Advances the main looper by 300 ms, past the 200 ms debounce, so pending debounced emissions
    // fire; settle then drains whatever they started.
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    settle()
}

/** Anna's profile of event 1201, its setup done, as a [role] who answered the newsletter question, with [changes] made as the app makes them. */
internal fun AppTest.annaProfile(role: String = "participant", vararg changes: Pair<String, Any?>) {
    // Fails with a null assertion if the store holds no such account.
    val anna = server.store.accountByEmail("anna@example.org")!!
    // Marks setup finished so the profile tab shows the event profile instead of the wizard; the
    // role and the newsletter answer go into event_settings.
    server.store.updateProfile(anna, 1201, mapOf("setup_finished" to true, "event_settings" to mapOf("role" to role, "newsletter" to true)))
    // The caller's changes are written in a second call, after the base fields; with no changes an
    // empty map is sent.
    server.store.updateProfile(anna, 1201, mapOf(*changes))
}

/** The latest dialog's view, e.g. an AlertBuilder's confirmation. */
internal fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

/**
 * Runs every test in the class on a 411dp by 1600dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ProfileTest : AppTest() {
    /**
     * A getter, not a stored value: each read fetches the account again, so edits made through the
     * UI show up in later assertions.
     */
    private val anna get() = server.store.accountByEmail("anna@example.org")!!

    /** What the stand-in holds as Anna's profile of event 1201. */
    private val stored get() = server.store.profile(anna, 1201)


    /**
     * Taps the bottom-navigation profile item, then lets the main looper run 800 ms so the tab's
     * child fragment is in place before it is read.
     */
    private fun MainActivity.openProfile() {
        tap(findViewById(R.id.profile))
        settle(800)
    }

    /** What the profile tab shows in its container. */
    private fun MainActivity.profileContent(): Fragment? =
        (shownFragment(this) as ProfileFragment).childFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun profileTabShowsTheAnonymousProfileLoggedOutAndTheEventProfileLoggedIn() {
        openMain().use { it.get().openProfile(); assertTrue(it.get().profileContent() is AnonymousProfileFragment) }
        logIn()
        // With a seeded finished profile the logged-in tab shows the event profile; without it the
        // wizard would open instead, which openSetup relies on. Each openMain is closed by use
        // before the next one starts.
        annaProfile()
        openMain().use { it.get().openProfile(); assertTrue(it.get().profileContent() is EventProfileFragment) }
    }

    @Test
    fun anonymousProfileShowsTheTourAndOpensLoginAccountAndSettings() {
        openMain().use { c ->
            val a = c.get()
            a.openProfile()
            val root = a.profileContent()!!.requireView()
            // One pager page per TourItem value.
            assertEquals(TourItem.values().size, root.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).adapter!!.itemCount)
            tapWord(root, R.string.settings_log_in)
            // nextStartedActivity removes the intent it returns, so each assertion checks only the
            // activity started by the tap just before it.
            assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
            tapWord(root, R.string.settings_create_account)
            assertEquals(RegisterActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
            tap(root.findViewById(R.id.settings))
            // Settings is a navigation destination in the main graph, not a separate activity.
            assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
        }
    }

    @Test
    fun eventProfileShowsStartNumberAndFollowersThenLogsOut() {
        logIn()
        annaProfile("participant", "start_number" to "101")
        // Start number 101 belongs to participant 5001 (the setup test connects them the same
        // way), so one device following 5001 should show as one follower.
        server.store.follow("device:someone", 5001, true, null)
        openMain().use { c ->
            val a = c.get()
            a.openProfile()
            val profile = a.profileContent() as EventProfileFragment
            assertEquals("101", profile.binding.startNumber.text.toString())
            assertEquals("1", profile.binding.followers.text.toString())
            tap(profile.binding.logoutButton)
            // Logging out asks first; answering yes clears the auth token and swaps the tab's
            // content back to the anonymous profile without reopening the tab.
            tapRow(dialogView(), str(R.string.general_yes))
            assertFalse(AuthStore.hasAuthToken())
            assertTrue(a.profileContent() is AnonymousProfileFragment)
        }
    }

    @Test
    fun globalProfileShowsMyNameFollowsAndSavedEvents() {
        logIn()
        // The favourite and the follow are keyed by the account id, so they belong to the
        // logged-in account rather than to a device.
        server.store.setFavourite("account:${anna["id"]}", 1203, true)
        server.store.follow("account:${anna["id"]}", 5002, true, null)
        // openMain is given null here, and the profile that results is the global one, not an
        // event's.
        openMain(null).use { c ->
            val a = c.get()
            a.openProfile()
            val global = a.profileContent() as GlobalProfileFragment
            assertEquals(str(R.string.profile_header_title_global, "Anna de Vries"), global.binding.headerTitle.text.toString())
            assertEquals("1", global.binding.following.text.toString())
            assertTrue(textViews(global.requireView(), "Coast Run Ostend").isNotEmpty())
            // No request may go to an event path with id -1, so the global profile loads nothing
            // for an event of -1.
            assertTrue(server.requests.none { it.path!!.startsWith("/events/-1") })
            // The header opens the profile editor, which saves to the account without an event
            tap(global.binding.avatarCard)
            // The header opens a list of settings rows; the name row is found by its title
            // resource.
            tapRow(a.screen(), str(SettingsButtonAction.NAME.titleRes))
            (shownFragment(a) as SettingsEditProfileNameFragment).binding.run { firstName.editText.setText("Annie"); tapWord(root, R.string.general_save) }
            // Reading through the anna getter fetches the account again, so this sees the saved
            // first name.
            assertEquals("Annie", anna["first_name"])
        }
    }

    @Test
    fun qrSheetShowsMyCodeAndSharesMyProfile() {
        logIn()
        annaProfile("participant", "start_number" to "101")
        openMain().use { c ->
            val a = c.get()
            a.openProfile()
            tapWord(a.profileContent()!!.requireView(), R.string.profile_qr_code)
            val sheet = shownFragment(a) as CyviRexBottomSheetFragment
            // The QR image appears asynchronously, so the test waits for the drawable before
            // sharing.
            await { sheet.binding.qrCode.drawable != null }
            tap(sheet.binding.shareButton)
            // The chooser is read from the application's shadow rather than the activity's.
            val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            // The shared text carries participant id 5001, the participant behind start number
            // 101.
            assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("5001"))
        }
    }

    @Test
    fun startNumberSheetRefusesAWrongNumberConnectsTheRightOneAndDisconnects() {
        logIn()
        // Seeded with no start number, so the sheet starts unconnected.
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openProfile()
            tap((a.profileContent() as EventProfileFragment).binding.headerActions)
            val sheet = shownFragment(a) as ProfileStartNumberBottomSheetFragment
            val input = sheet.binding.startNumberLayout.startNumberInput
            // No participant has 999, so the action leaves participant null in the stored profile.
            input.setText("999")
            tap(sheet.binding.actionButton)
            assertNull(stored["participant"])
            input.setText("102")
            tap(sheet.binding.actionButton)
            // 102 connects participant 5002; the id is converted through Number so the comparison
            // does not depend on which numeric type the store holds.
            assertEquals(5002L, (stored["participant"].obj()!!["id"] as Number).toLong())
            tap(sheet.binding.disconnectButton)
            // Disconnecting asks for confirmation; yes removes the participant again.
            tapRow(dialogView(), str(R.string.general_yes))
            assertNull(stored["participant"])
        }
    }

    /** The setup wizard, opened as the profile tab opens it for a profile whose setup isn't finished. */
    private fun MainActivity.openSetup(): ProfileSetupFragment {
        // Without a seeded profile, setup is unfinished, so opening the tab must land on the
        // wizard destination.
        openProfile()
        assertEquals(R.id.profileSetupFragment, navController.currentDestination?.id)
        return shownFragment(this) as ProfileSetupFragment
    }

    private inline fun <reified T : Fragment> ProfileSetupFragment.page(i: Int): T {
        // Checking the current pager item first means the returned page is the one on screen; the
        // reified cast throws if page i is a different fragment type.
        assertEquals(i, binding.pager.currentItem)
        return pagerAdapter!!.getPage(i) as T
    }

    @Test
    fun unfinishedProfileOpensTheSetupWizard() {
        logIn()
        // The wizard holds five pages, role, start number, picture, notifications and GPS at
        // indices 0 to 4, the order the later tests step through.
        openMain().use { c ->
            val setup = c.get().openSetup()
            // Anna's device uses GPS: the GPS page comes last
            assertEquals(5, setup.binding.pager.adapter!!.itemCount)
            assertTrue(setup.page<ProfileSetupRoleFragment>(0).isVisible)
        }
    }

    @Test
    fun setupRoleParticipantGoesOnToTheStartNumberPage() {
        logIn()
        openMain().use { c ->
            val setup = c.get().openSetup()
            val role = setup.page<ProfileSetupRoleFragment>(0)
            tap(role.binding.toggleContainer.participant)
            tap(role.binding.nextButton)
            setup.page<ProfileSetupStartNumberFragment>(1)
            // Checked as "not true" rather than "false", so a missing key also counts as
            // unfinished.
            assertTrue(stored["setup_finished"] != true)
        }
    }

    @Test
    fun setupRoleVolunteerFinishesTheSetup() {
        logIn()
        openMain().use { c ->
            val setup = c.get().openSetup()
            val role = setup.page<ProfileSetupRoleFragment>(0)
            // A volunteer skips the remaining pages: one tap on next finishes setup, stores the
            // role and leaves the wizard destination.
            tap(role.binding.toggleContainer.volunteer)
            tap(role.binding.nextButton)
            assertEquals(true, stored["setup_finished"])
            assertEquals("volunteer", stored["event_settings"].obj()!!["role"])
            assertTrue(c.get().navController.currentDestination?.id != R.id.profileSetupFragment)
        }
    }

    @Test
    fun setupStartNumberPageRefusesAWrongNumberThenConnectsAndGoesOn() {
        logIn()
        openMain().use { c ->
            val setup = c.get().openSetup()
            setup.page<ProfileSetupRoleFragment>(0).run { tap(binding.toggleContainer.participant); tap(binding.nextButton) }
            val page = setup.page<ProfileSetupStartNumberFragment>(1)
            // 999 matches no participant, so nothing is connected.
            page.binding.startNumberLayout.startNumberInput.setText("999")
            tap(page.binding.nextButton)
            assertNull(stored["participant"])
            page.binding.startNumberLayout.startNumberInput.setText("101")
            tap(page.binding.nextButton)
            // 101 connects participant 5001.
            assertEquals(5001L, (stored["participant"].obj()!!["id"] as Number).toLong())
            // The tap after a successful connect moves on to the picture page at index 2.
            tap(page.binding.nextButton)
            setup.page<ProfileSetupImageFragment>(2)
        }
    }

    @Test
    fun startNumberInfoOpensFromTheSetupsStartNumberPage() {
        logIn()
        openMain().use { c ->
            val setup = c.get().openSetup()
            setup.page<ProfileSetupRoleFragment>(0).run { tap(binding.toggleContainer.participant); tap(binding.nextButton) }
            // The info button belongs to the wizard's own binding, not to the page.
            tap(setup.binding.startNumberInfo)
            val info = shownFragment(c.get()) as StartNumberInfoBottomSheetFragment
            assertTrue(textViews(info.requireView(), str(R.string.text_dialog_start_number_message)).isNotEmpty())
        }
    }

    @Test
    fun setupPicturePageUploadsTheCroppedPicture() {
        logIn()
        openMain().use { c ->
            val a = c.get()
            val setup = a.openSetup()
            setup.page<ProfileSetupRoleFragment>(0).run { tap(binding.toggleContainer.participant); tap(binding.nextButton) }
            // Skipping the start number reaches the picture page without connecting a participant.
            tap(setup.page<ProfileSetupStartNumberFragment>(1).binding.skipButton)
            val page = setup.page<ProfileSetupImageFragment>(2)
            tap(page.binding.addConfirmButton)
            // The add button offers a choice dialog; the gallery row starts an ACTION_GET_CONTENT
            // pick.
            tapRow(dialogView(), str(R.string.choose_from_gallery))
            val pick = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            // The picked file holds 3 bytes and the cropped one below holds 4, so the upload size
            // shows which file was sent.
            val picture = File(a.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            settle()
            // The pick result makes the app start the crop activity next; its result carries a
            // CropImage.ActivityResult whose second uri is the cropped file.
            val crop = shadowOf(a).nextStartedActivity
            val cropped = File(a.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }
            val result = CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(cropped), null, floatArrayOf(), null, 0, null, 1)
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
            settle()
            assertTrue(page.binding.image.isShown)
            tap(page.binding.addConfirmButton)
            val upload = server.requests.last { it.path == "/events/1201/profile/image" }
            // 4 bytes is the cropped file's size, not the 3-byte pick's, so the upload sent the
            // cropped picture.
            assertEquals(4L, upload.bodySize)
            assertTrue(stored["image_url"] != null)
            // After the upload the wizard has moved on to the notifications page.
            setup.page<ProfileSetupNotificationsFragment>(3)
        }
    }

    /** Goes through the wizard to its notifications page: a participant, no start number or picture yet. */
    private fun ProfileSetupFragment.toNotifications(): ProfileSetupNotificationsFragment {
        // Participant on the role page, then skip the start number and skip the picture: three
        // steps reach index 3.
        page<ProfileSetupRoleFragment>(0).run { tap(binding.toggleContainer.participant); tap(binding.nextButton) }
        tap(page<ProfileSetupStartNumberFragment>(1).binding.skipButton)
        tap(page<ProfileSetupImageFragment>(2).binding.skipChangeButton)
        return page(3)
    }

    @Test
    fun setupNotificationsPageKeepsTheSwitchesForTheFinishedSetup() {
        logIn()
        openMain().use { c ->
            val setup = c.get().openSetup()
            val page = setup.toNotifications()
            // General updates start switched on.
            assertTrue(page.binding.toggleContainer.generalUpdates.toggle.isChecked)
            // Live tracking starts switched on, so one flip leaves it false, as the stored
            // settings below expect.
            flip(page.binding.toggleContainer.liveTrackingUpdates.toggle)
            tap(page.binding.nextButton)
            // Skipping the GPS page finishes setup, and the switch states from page 3 are saved
            // with it.
            tap(setup.page<ProfileSetupGpsFragment>(4).binding.skipButton)
            val settings = stored["event_settings"].obj()!!
            assertEquals(listOf(true, false, "participant"), listOf(settings["general_notifications"], settings["live_tracking_notifications"], settings["role"]))
            assertEquals(true, stored["setup_finished"])
            assertTrue(c.get().navController.currentDestination?.id != R.id.profileSetupFragment)
        }
    }

    @Test
    fun setupGpsPageTurnsLocationOnAsksThePermissionAndFinishes() {
        logIn()
        openMain().use { c ->
            val a = c.get()
            // Location is turned off first, so the button sends the user to the system location
            // settings.
            shadowOf(a.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
            val setup = a.openSetup()
            tap(setup.toNotifications().binding.nextButton)
            val gps = setup.page<ProfileSetupGpsFragment>(4)
            tap(gps.binding.enableGpsButton)
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).nextStartedActivity.action)
            // Back from the system settings with location on
            shadowOf(a.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
            // Pausing and resuming lets the page check location again after coming back.
            c.pause().resume()
            settle()
            tap(gps.binding.enableGpsButton)
            // With location on, the same button now asks for the location permission.
            val request = shadowOf(a).lastRequestedPermission
            assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
            shadowOf(a.application).grantPermissions(*request.requestedPermissions)
            // Permission results are delivered by hand; an all-zero IntArray marks every
            // permission as granted, since PERMISSION_GRANTED is 0.
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            settle()
            // Once the permission is granted, the button shows the go-to-profile label, and one
            // more tap finishes setup.
            assertTrue(textViews(gps.binding.enableGpsButton, str(R.string.profile_setup_gps_go_to_profile)).isNotEmpty())
            tap(gps.binding.enableGpsButton)
            assertEquals(true, stored["setup_finished"])
        }
    }
}

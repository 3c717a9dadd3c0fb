/*
 * Drives the settings screens of MainActivity under Robolectric against the test server that
 * AppTest holds, checking both what the UI shows and what the server's store ends up holding. Each
 * test logs in and seeds a profile when it needs one, then opens the main activity. It walks from
 * the profile tab into the settings list and on into one row's page, just as a user would tap
 * through. It then asserts on the stored profile, the account, the preferences or the navigation
 * destination. Small extension helpers on MainActivity find rows and switches by their action's
 * title text rather than by position.
 */
package app

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.features.FeatureFlags
import app.preferences.AppPreferences
import com.canhub.cropper.CropImage
import events.tracx.cyclehartstichting.R
import java.io.File
import java.util.concurrent.TimeUnit
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.data.model.UnitDistance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.obj

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsTest : AppTest() {
    /**
     * A getter, so the store is queried on every access; the !! fails the test at once if the test
     * account is missing.
     */
    private val anna get() = server.store.accountByEmail("anna@example.org")!!
    /**
     * The stored profile for event 1201, also looked up on every access, so each assertion reads
     * the store as it is after the preceding save.
     */
    private val stored get() = server.store.profile(anna, 1201)

    /** The settings list, opened from the profile tab (its event profile, or the anonymous one). */
    private fun MainActivity.openSettings(loggedIn: Boolean = true): SettingsFragment {
        tap(findViewById(R.id.profile))
        settle(800)
        // The profile tab hosts a child fragment, either the event profile or the anonymous one,
        // and the settings button lives in that child's view, so it is looked up through the child
        // fragment manager.
        val content = (shownFragment(this) as ProfileFragment).childFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // The two profile views use different ids for their settings button, so loggedIn must
        // match the session or findViewById finds no button.
        tap(content.requireView().findViewById(if (loggedIn) R.id.settingsButton else R.id.settings))
        settleDebounced()
        return shownFragment(this) as SettingsFragment
    }

    /**
     * Rows are matched by their visible title string, so a test names the action whose titleRes is
     * shown rather than an index into the list.
     */
    private fun MainActivity.row(action: SettingsButtonAction) = tapRow(screen(), str(action.titleRes))

    private fun MainActivity.switch(action: SettingsSwitchAction) = switchOf(screen(), str(action.titleRes))

    private fun rows(settings: SettingsFragment) = settings.adapter!!.currentList.map { it.toString() }

    @Test
    fun settingsListShowsAccountRowsLoggedOutAndProfileRowsLoggedIn() {
        openMain().use { c ->
            val root = c.get().openSettings(loggedIn = false).requireView()
            for (action in listOf(SettingsButtonAction.REGISTER, SettingsButtonAction.LOG_IN, SettingsButtonAction.APPEARANCE, SettingsButtonAction.ABOUT))
                assertTrue(action.name, textViews(root, str(action.titleRes)).isNotEmpty())
            // The private-account switch belongs to an event profile, so anonymous settings must
            // not show it.
            assertTrue(textViews(root, str(SettingsSwitchAction.PRIVATE_ACCOUNT.titleRes)).isEmpty())
        }
        logIn()
        annaProfile()
        openMain().use { c ->
            val root = c.get().openSettings().requireView()
            for (title in listOf(SettingsButtonAction.EDIT_PROFILE.titleRes, SettingsButtonAction.LOG_OUT.titleRes, SettingsSwitchAction.NEWSLETTER.titleRes,
                SettingsSwitchAction.GENERAL_UPDATES.titleRes, SettingsSwitchAction.PRIVATE_ACCOUNT.titleRes))
                assertTrue(str(title), textViews(root, str(title)).isNotEmpty())
        }
    }

    @Test
    fun appearanceChoiceSetsTheNightMode() {
        openMain().use { c ->
            val a = c.get()
            a.openSettings(loggedIn = false)
            a.row(SettingsButtonAction.APPEARANCE)
            tap((shownFragment(a) as SettingsAppearanceFragment).binding.appearance.editText)
            try {
                // The mode is set at once; the activities' recreation it posts is not this job's (and
                // Robolectric's recreate can meet a pending traversal), so the looper isn't run here
                (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
                // The chosen item is at index 1 of the dialog's list, and the assertion pins that
                // index to MODE_NIGHT_YES.
                assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            } finally {
                // The default night mode is process-wide static state, so it is reset in finally;
                // otherwise a failed assertion would leave later tests starting in night mode.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    @Test
    fun unitsChoiceKeepsMiles() {
        openMain().use { c ->
            val a = c.get()
            a.openSettings(loggedIn = false)
            a.row(SettingsButtonAction.UNITS)
            // The miles option is a compound button found by its label; the assertion follows the
            // flip directly, so the choice must reach AppPreferences with no separate save step.
            flip(textViews(a.screen(), str(R.string.settings_unit_distance_miles)).first() as CompoundButton)
            assertEquals(UnitDistance.MILES, AppPreferences.distanceUnit)
        }
    }

    @Test
    fun featuresListShowsTheEventsFeatures() {
        openMain().use { c ->
            val a = c.get()
            a.openSettings(loggedIn = false)
            a.row(SettingsButtonAction.FEATURES)
            assertEquals(R.id.settingsFeaturesFragment, a.navController.currentDestination?.id)
            // Every value of Feature must have its title visible on the features page, so adding a
            // feature without a row there fails this test.
            for (feature in Feature.values()) assertTrue(textViews(shownFragment(a).requireView(), str(feature.title)).isNotEmpty())
        }
    }

    @Test
    fun privateAccountTakesTheSamePinTwiceAndIsSavedOnce() {
        logIn()
        annaProfile("participant", "start_number" to "101")
        openMain().use { c ->
            val a = c.get()
            a.openSettings()
            // Counts the PUTs made so far, so the check at the end sees only requests caused by
            // the PIN flow.
            val before = server.requests.count { it.method == "PUT" }
            // Turning the switch on opens the PIN page instead of saving straight away.
            flip(a.switch(SettingsSwitchAction.PRIVATE_ACCOUNT))
            val pin = shownFragment(a) as SettingsPinCodeFragment
            fun enter(code: String) {
                // Each digit key is tagged "digit" plus its character, so "1234" taps the keys
                // tagged digit1, digit2, digit3 and digit4 in turn.
                code.forEach { tap(pin.binding.keyboard.grid.findViewWithTag<TextView>("digit$it")) }
                // Runs main-looper tasks due within the next 300 ms, so work posted with a delay
                // after the last digit happens before the next code is typed.
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
                settle()
            }
            // A confirmation that differs from the first entry must leave the page open with the
            // no-match status, and the next two entries are again taken as code and confirmation.
            enter("1234"); enter("4321")
            assertEquals(str(R.string.settings_pin_code_status_no_match), pin.binding.status.text.toString())
            enter("1234"); enter("1234")
            settle(1000)
            // The flag and the code must both land in the stored profile, and the app must return
            // to the settings list afterwards.
            assertEquals(listOf(true, "1234"), listOf(stored["private_account"], stored["private_code"]))
            assertEquals(R.id.settingsFragment, a.navController.currentDestination?.id)
            // Saved once: the PIN code, then the private switch, with no re-sent copy undoing it
            assertEquals(listOf("/events/1201/profile/pin-code", "/events/1201/profile"), server.requests.drop(before).filter { it.method == "PUT" }.map { it.path })
        }
    }

    @Test
    fun notificationAndNewsletterSwitchesSaveTheProfilesSettings() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openSettings()
            val general = a.switch(SettingsSwitchAction.GENERAL_UPDATES)
            flip(general)
            settle()
            // The stored value is compared with the switch's state after the flip, so the check
            // holds whichever state the switch started in.
            assertEquals(general.isChecked, stored["event_settings"].obj()!!["general_notifications"])
            flip(a.switch(SettingsSwitchAction.LIVE_TRACKING_UPDATES))
            flip(a.switch(SettingsSwitchAction.NEWSLETTER))
            settle()
            val settings = stored["event_settings"].obj()!!
            assertEquals(listOf(general.isChecked, a.switch(SettingsSwitchAction.LIVE_TRACKING_UPDATES).isChecked, a.switch(SettingsSwitchAction.NEWSLETTER).isChecked),
                listOf(settings["general_notifications"], settings["live_tracking_notifications"], settings["newsletter"]))
            // Also pins the newsletter to off, not just to agreement with the switch.
            assertFalse(settings["newsletter"] as Boolean)
        }
    }

    @Test
    fun useGpsSwitchStartsFromTheUsersSettingAndSavesIt() {
        logIn()
        // The profile is seeded with gps_tracking false, so an unchecked switch can only come from
        // the user's stored setting.
        annaProfile("participant", "event_settings" to mapOf("role" to "participant", "newsletter" to true, "gps_tracking" to false))
        openMain().use { c ->
            val a = c.get()
            a.openSettings()
            val gps = a.switch(SettingsSwitchAction.USE_GPS)
            assertFalse(gps.isChecked)
            flip(gps)
            settle()
            // One flip must store gps_tracking as true in the event settings.
            assertEquals(true, stored["event_settings"].obj()!!["gps_tracking"])
        }
    }

    @Test
    fun privacyPolicyAndTermsOpenTheBrowser() {
        openMain().use { c ->
            val a = c.get()
            a.openSettings(loggedIn = false)
            a.row(SettingsButtonAction.PRIVACY_POLICY)
            // Robolectric's nextStartedActivity removes the intent it returns, so the second check
            // sees only the intent started by the terms row.
            assertEquals(Intent.ACTION_VIEW, shadowOf(a).nextStartedActivity.action)
            a.row(SettingsButtonAction.TERMS_OF_USE)
            assertEquals(Intent.ACTION_VIEW, shadowOf(a).nextStartedActivity.action)
        }
    }

    @Test
    fun feedbackWritesABugReportMail() {
        openMain().use { c ->
            val a = c.get()
            a.openSettings(loggedIn = false)
            a.row(SettingsButtonAction.FEEDBACK)
            tapRow(dialogView(), str(R.string.feedback_report_bug))
            // The started intent wraps the mail as EXTRA_INTENT, the way a chooser intent does, so
            // the mail is unwrapped before its action and text are checked.
            val mail = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App information"))
        }
    }

    @Test
    fun aboutShowsTheVersion() {
        openMain().use { c ->
            val a = c.get()
            a.openSettings(loggedIn = false)
            a.row(SettingsButtonAction.ABOUT)
            assertEquals(R.id.aboutBottomSheetFragment, a.navController.currentDestination?.id)
            // The version must be digits and dots followed by a build number in brackets; for
            // example "2.4.1 (57)" matches, while "2.4.1" alone does not.
            assertTrue(shownFragment(a).requireView().findViewById<TextView>(R.id.version).text.matches(Regex("[0-9.]+ \\([0-9]+\\)")))
        }
    }

    /** The edit-profile menu, opened from the settings list. */
    private fun MainActivity.openEditProfile() {
        // Uses the logged-in path, so callers must log in and seed a profile first.
        openSettings()
        row(SettingsButtonAction.EDIT_PROFILE)
        assertEquals(R.id.settingsEditProfileFragment, navController.currentDestination?.id)
    }

    @Test
    fun editProfileNameSavesBothNames() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.NAME)
            val name = shownFragment(a) as SettingsEditProfileNameFragment
            name.binding.firstName.editText.setText("")
            settle()
            // Clearing the first name must disable save, so an empty name never reaches the save
            // call.
            assertFalse(name.binding.saveButton.isEnabled)
            name.binding.firstName.editText.setText("Annie")
            name.binding.lastName.editText.setText("Visser")
            tapWord(name.requireView(), R.string.general_save)
            assertEquals(listOf("Annie", "Visser"), listOf(stored["first_name"], stored["last_name"]))
            // A successful save goes back to the edit-profile menu.
            assertEquals(R.id.settingsEditProfileFragment, a.navController.currentDestination?.id)
        }
    }

    @Test
    fun editProfilePictureUploadsTheCroppedPicture() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            // The picture entry is the first child of the edit-profile list, and tapping it opens
            // the source dialog.
            tap((shownFragment(a) as SettingsEditProfileFragment).binding.recycler.getChildAt(0))
            tapRow(dialogView(), str(R.string.choose_from_gallery))
            val pick = shadowOf(a).nextStartedActivity
            // A three-byte file, so the upload's size can be compared exactly with what was
            // picked.
            val picture = File(a.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            settle()
            // Answering the pick leads the app to start a crop activity, which is answered with a
            // crop result pointing at the same file.
            val crop = shadowOf(a).nextStartedActivity
            val result = CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, floatArrayOf(), null, 0, null, 1)
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
            settle()
            // The last upload to the image path must carry exactly the file's three bytes.
            assertEquals(3L, server.requests.last { it.path == "/events/1201/profile/image" }.bodySize)
            assertTrue(stored["image_url"] != null)
        }
    }

    @Test
    fun editProfileEmailRefusesABadAddressAndSavesAGoodOne() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.EMAIL)
            val email = shownFragment(a) as SettingsEditProfileEmailFragment
            // Takes the account once, and the assertions read its email field from that same
            // object after each save.
            val anna = anna
            email.binding.email.editText.setText("anna@")
            tapWord(email.requireView(), R.string.general_save)
            // An address with nothing after the at sign must be refused, so the stored email stays
            // unchanged.
            assertEquals("anna@example.org", anna["email"])
            email.binding.email.editText.setText("anna.vries@example.org")
            tapWord(email.requireView(), R.string.general_save)
            assertEquals("anna.vries@example.org", anna["email"])
        }
    }

    @Test
    fun editProfilePasswordNeedsTheCurrentOneAndSixCharacters() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.PASSWORD)
            val password = shownFragment(a) as SettingsEditProfilePasswordFragment
            // With the current password given, a three-character new password keeps save disabled,
            // while the eight-character one is accepted and stored.
            password.binding.currentPassword.editText.setText("secret12")
            password.binding.newPassword.editText.setText("abc")
            settle()
            assertFalse(password.binding.saveButton.isEnabled)
            password.binding.newPassword.editText.setText("better34")
            tapWord(password.requireView(), R.string.general_save)
            assertEquals("better34", anna["password"])
        }
    }

    @Test
    fun editProfileRoleSavesTheChosenRole() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.ROLE)
            val role = shownFragment(a) as SettingsEditProfileRoleFragment
            // The third toggle is the one the assertion ties to the volunteer role.
            tap(role.binding.toggleContainer.thirdToggle)
            tapWord(role.requireView(), R.string.general_save)
            assertEquals("volunteer", stored["event_settings"].obj()!!["role"])
        }
    }

    @Test
    fun editProfileStartNumberConnectsAndDisconnects() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.START_NUMBER)
            (shownFragment(a) as SettingsEditProfileStartNumberFragment).binding.run {
                startNumberLayout.startNumberInput.setText("103")
                tapWord(root, R.string.profile_setup_start_number_connect)
            }
            // Connecting start number 103 must store the participant id that the test server gives
            // for it, and must then return to the edit menu.
            assertEquals(5003L, (stored["participant"].obj()!!["id"] as Number).toLong())
            assertEquals(R.id.settingsEditProfileFragment, a.navController.currentDestination?.id)
            a.row(SettingsButtonAction.START_NUMBER)
            tap((shownFragment(a) as SettingsEditProfileStartNumberFragment).binding.disconnectButton)
            // Disconnecting must remove the participant from the profile altogether, leaving null
            // rather than an empty object.
            assertNull(stored["participant"])
        }
    }

    @Test
    fun editProfileDateOfBirthSavesThePickedDate() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.DATE_OF_BIRTH)
            val page = shownFragment(a) as SettingsEditProfileDateOfBirthFragment
            tap(page.binding.dateOfBirth.editText)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months are zero-based, so month 4 is May and the saved date must read
            // 1990-05-02.
            picker.updateDate(1990, 4, 2)
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
            tapWord(page.requireView(), R.string.general_save)
            assertEquals("1990-05-02", stored["birth_date"])
        }
    }

    @Test
    fun editProfileNationalityAndGenderSaveThePickedValues() {
        logIn()
        annaProfile()
        openMain().use { c ->
            val a = c.get()
            a.openEditProfile()
            a.row(SettingsButtonAction.NATIONALITY)
            val country = shownFragment(a) as SettingsEditProfileCountryFragment
            tap(country.binding.country.editText)
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1)
            settle()
            tapWord(country.requireView(), R.string.general_save)
            // The dialog's item 1 must be countries[1], so the dialog lists countries in the
            // fragment's own order.
            assertEquals(country.countries[1].alpha2Code, stored["nationality"])
            a.row(SettingsButtonAction.GENDER)
            tap((shownFragment(a) as SettingsEditProfileGenderFragment).binding.gender.editText)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
            settle()
            // Gender is saved as soon as an item is picked, with no save tap, and item 0 stores
            // "male".
            assertEquals("male", stored["gender"])
        }
    }
}

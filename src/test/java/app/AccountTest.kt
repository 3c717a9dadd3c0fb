/*
 * Robolectric tests that walk the account screens as a user would. Each test builds an activity
 * from the intent the previous one started, read with shadowOf(...).nextStartedActivity. It types
 * into VeldezoInput fields, taps buttons found by their string and awaits the server's replies.
 * AppTest's @Before starts a new server for every test. The tests check server.store and
 * AuthStore's token after each step.
 */
package app

import android.app.Activity
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import app.auth.AuthStore
import app.countries.CountryData
import app.preferences.AppPreferences
import com.bugsnag.android.Bugsnag
import com.google.firebase.FirebaseApp
import events.tracx.cyclehartstichting.R
import java.io.File
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.ImageViewModel
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.password.change.ChangePasswordActivity
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.register.RegisterActivity
import nu.veldezo.sportid.successmodal.SuccessModalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Area A: the app's start and the account screens. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    /**
     * Writes into the EditText inside the VeldezoInput with this id; an id missing from the layout
     * makes the call throw rather than do nothing.
     */
    private fun type(activity: Activity, id: Int, text: String) =
        activity.findViewById<VeldezoInput>(id).editText.setText(text)

    /**
     * performClick toggles the box, so the assertion passes only when the box started unchecked;
     * calling it twice on one box unchecks it and fails.
     */
    private fun check(activity: Activity, id: Int) =
        assertTrue(activity.findViewById<android.widget.CheckBox>(id).run { performClick(); isChecked })

    /**
     * Checks once, without waiting, for a shown text view anywhere in the window whose text
     * contains text as a substring.
     */
    private fun shows(activity: Activity, text: String) = textViews(activity.window.decorView, text).isNotEmpty()

    /**
     * The tap asserts that the bottom navigation's profile item is shown and clickable, then
     * settles for about 400 ms.
     */
    private fun openProfile(main: MainActivity) = tap(main.binding.bottomNavigation.findViewById(R.id.profile))

    @Test
    fun appStartCreatesChannelsDeviceIdAndServices() {
        // No activity has opened yet, so the channels, the device id and both SDKs must already
        // exist after AppTest's @Before ran the startup provider.
        val app = RuntimeEnvironment.getApplication()
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertEquals(setOf("general", "live_tracking", "gps_tracking"), channels.toSet())
        assertNotNull(AuthStore.shouldBackupPreferences.getString("unique_identifier", null))
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(Bugsnag.isStarted())
    }

    @Test
    fun countriesAndCurrenciesArePreloaded() {
        // A three-letter code in lower case and a two-letter code in upper case must resolve to
        // the same country.
        val netherlands = CountryData.findCountry("nld")
        assertEquals("Netherlands", netherlands.name)
        assertEquals(netherlands, CountryData.findCountry("NL"))
        // An unknown code is the whole world, which the pickers leave out
        assertEquals(CountryData.WORLD, CountryData.findCountry("zz"))
    }

    @Test
    fun logInFromTheProfile() {
        openMain().use { main ->
            openProfile(main.get())
            tapWord(main.get().window.decorView, R.string.settings_log_in)
            // nextStartedActivity takes the intent off the shadow's queue, so each started screen
            // is read once.
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, intent.component?.className)
            // use closes the controller when the block ends, also when an assertion inside fails.
            Robolectric.buildActivity(LoginActivity::class.java, intent).setup().use { login ->
                val a = login.get()
                type(a, R.id.email, "anna@example.org")
                // The length error is asserted right after the tap's 400 ms settle, with no await,
                // so it must be showing by then.
                type(a, R.id.password, "abc")
                tapWord(a.window.decorView, R.string.settings_log_in)
                assertTrue(shows(a, a.getString(R.string.register_password_error_min_6_chars)))
                // A six-character wrong password passes that check; the refusal text comes back
                // from the server and is awaited, while the token stays null.
                type(a, R.id.password, "wrong12")
                tapWord(a.window.decorView, R.string.settings_log_in)
                await { shows(a, "is not correct") }
                assertNull(AuthStore.getToken())
                type(a, R.id.password, "secret12")
                tapWord(a.window.decorView, R.string.settings_log_in)
                // A stored token marks the successful login, after which the screen must have
                // started MainActivity.
                await { AuthStore.getToken() != null }
                assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun anUnconfirmedAddressCantLogIn() {
        // Built with no intent, as if opened directly; this address is refused with text
        // containing not validated, and no token is stored.
        Robolectric.buildActivity(LoginActivity::class.java).setup().use { login ->
            val a = login.get()
            type(a, R.id.email, "new.rider@example.org")
            type(a, R.id.password, "secret34")
            tapWord(a.window.decorView, R.string.settings_log_in)
            await { shows(a, "not validated") }
            assertNull(AuthStore.getToken())
        }
    }

    @Test
    fun forgotPasswordSendsTheMailAndShowsTheSuccessModal() {
        Robolectric.buildActivity(LoginActivity::class.java).setup().use { login ->
            tapWord(login.get().window.decorView, R.string.login_forgot_password)
            val intent = shadowOf(login.get()).nextStartedActivity
            Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().use { forgot ->
                val a = forgot.get()
                // An empty submit shows the required error and an address with no dot in its
                // domain shows the invalid error; only the well-formed third address reaches the
                // server's list.
                tapWord(a.window.decorView, R.string.forgot_password_reset)
                assertTrue(shows(a, a.getString(R.string.register_email_error_required)))
                type(a, R.id.email, "anna@example")
                tapWord(a.window.decorView, R.string.forgot_password_reset)
                assertTrue(shows(a, a.getString(R.string.register_email_error_invalid)))
                type(a, R.id.email, "anna@example.org")
                tapWord(a.window.decorView, R.string.forgot_password_reset)
                // Finishing the screen follows the accepted request; the server's list must then
                // hold exactly that one address.
                await { a.isFinishing }
                assertEquals(listOf("anna@example.org"), server.store.passwordResets)
                val modal = shadowOf(a).nextStartedActivity
                assertEquals(SuccessModalActivity::class.java.name, modal.component?.className)
                // The modal says the mail is on its way and closes by itself
                Robolectric.buildActivity(SuccessModalActivity::class.java, modal).setup().use { success ->
                    val s = success.get()
                    assertTrue(shows(s, s.getString(R.string.forgot_password_confirmation_title)))
                    assertTrue(shows(s, s.getString(R.string.forgot_password_confirmation_description)))
                    // Advances the main looper's clock by the modal's own delay and runs what was
                    // posted with it, so the close happens without real waiting.
                    ShadowLooper.idleMainLooper(SuccessModalActivity.AUTO_CLOSE_MILLIS, TimeUnit.MILLISECONDS)
                    assertTrue(s.isFinishing)
                }
            }
        }
    }

    // Nothing in the app opens this screen; it is opened as the account part offers it
    @Test
    fun changePasswordRefusesAWrongCurrentPassword() {
        // logIn stores a token directly, without going through the login screen.
        logIn()
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().use { change ->
            val a = change.get()
            tapWord(a.window.decorView, R.string.general_save)
            assertTrue(shows(a, a.getString(R.string.change_password_current_error_required)))
            // A wrong current password leads to the invalid error, which is awaited; the new
            // password field keeps better34 for the retry below.
            type(a, R.id.currentPassword, "guess12")
            type(a, R.id.newPassword, "better34")
            tapWord(a.window.decorView, R.string.general_save)
            await { shows(a, a.getString(R.string.change_password_current_error_invalid)) }
            type(a, R.id.currentPassword, "secret12")
            tapWord(a.window.decorView, R.string.general_save)
            await { a.isFinishing }
            // The retry retyped only the current password, so better34 typed earlier is what the
            // server's account now holds.
            assertEquals("better34", server.store.accountByEmail("anna@example.org")!!["password"])
            assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        }
    }

    /** The register form as a user fills it: names, address, password, a picked birth date and country, the terms. */
    private fun fillRegisterForm(a: Activity, year: Int) {
        type(a, R.id.firstName, "Sem")
        type(a, R.id.lastName, "Jansen")
        type(a, R.id.email, "sem@example.org")
        type(a, R.id.password, "ride4heart")
        tap(a.findViewById<VeldezoInput>(R.id.dateOfBirth).editText)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months count from 0, so month 4 with day 20 is the 20th of May; for
            // year 1990 the server receives 1990-05-20.
            updateDate(year, 4, 20)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        tap(a.findViewById<VeldezoInput>(R.id.nationality).editText)
        // The nationality field opens a PopupMenu. The Belgium item is found by its title, and its
        // click listener is called directly through the shadow, so the form sends BE.
        val countries = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        val belgium = (0 until countries.menu.size()).map { countries.menu.getItem(it) }.first { it.title.toString() == "Belgium" }
        shadowOf(countries).onMenuItemClickListener.onMenuItemClick(belgium)
        // Both boxes must start unchecked; the newsletter box ends up checked, which the server
        // records as newsletter true.
        check(a, R.id.newsletterCheck)
        check(a, R.id.termsCheck)
    }

    /** Picks a photo of four bytes on the picture screen [a], then uploads it. */
    private fun choosePictureAndUpload(a: Activity) {
        // The same button first opens a GET_CONTENT picker and, once a photo has been chosen,
        // starts the upload.
        tap(a.findViewById(R.id.selectAndStartButton))
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker's answer is a file Uri to a temp file holding four known bytes, which the
        // upload checks compare against.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle()
        tap(a.findViewById(R.id.selectAndStartButton))
        await { a.isFinishing }
    }

    // The profile's create-account button, the form, the picture, then the address to confirm
    @Test
    fun createAnAccountThenConfirmTheAddress() {
        openMain().use { main ->
            openProfile(main.get())
            tapWord(main.get().window.decorView, R.string.settings_create_account)
            // The register form is started for a result, so its intent comes from
            // nextStartedActivityForResult and is reused below to route the result back to main.
            val register = shadowOf(main.get()).nextStartedActivityForResult.intent
            Robolectric.buildActivity(RegisterActivity::class.java, register).setup().use { form ->
                val a = form.get()
                // Submitting the empty form shows the first-name error and sends no /auth/register
                // request.
                tapWord(a.window.decorView, R.string.settings_create_account)
                assertTrue(shows(a, a.getString(R.string.register_first_name_error_required)))
                assertTrue(server.requests.none { it.path == "/auth/register" })
                // Before a pick, the nationality is the device's country
                assertEquals("United States", a.findViewById<VeldezoInput>(R.id.nationality).editText.text.toString())
                fillRegisterForm(a, 1990)
                tapWord(a.window.decorView, R.string.settings_create_account)
                await { a.isFinishing }
                val sent = server.store.accountByEmail("sem@example.org")!!
                // Reads five fields from the server's stored account in order: BE comes from the
                // Belgium pick and true from the checked newsletter box.
                assertEquals(listOf("Sem", "Jansen", "1990-05-20", "BE", true), listOf("first_name", "last_name", "date_of_birth", "country", "newsletter").map { sent[it] })
                // The account's picture comes next, answering the profile in the form's place
                val picture = shadowOf(a).nextStartedActivity
                assertEquals(ImageActivity::class.java.name, picture.component?.className)
                // FLAG_ACTIVITY_FORWARD_RESULT lets the picture screen answer main's register
                // request in the form's place. Its result code and intent are therefore delivered
                // to main under the register intent.
                assertTrue(picture.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
                Robolectric.buildActivity(ImageActivity::class.java, picture).setup().use { image ->
                    choosePictureAndUpload(image.get())
                    shadowOf(main.get()).receiveResult(register, shadowOf(image.get()).resultCode, shadowOf(image.get()).resultIntent)
                }
                // The sign-up's token uploaded it, and the new account's picture is stored
                assertTrue(server.store.uploads.getValue("account-" + sent["id"]).contentEquals(byteArrayOf(1, 2, 3, 4)))
            }
            // After the forwarded result, main must navigate to the e-mail validation destination
            // showing the new address; its resend button makes the server record one validation
            // mail.
            settle()
            val m = main.get()
            assertEquals(R.id.emailValidationFragment, m.navController.currentDestination?.id)
            assertTrue(shows(m, "sem@example.org"))
            tapWord(m.window.decorView, R.string.email_validation_resend)
            await { server.store.validationMails == listOf("sem@example.org") }
        }
    }

    // From the settings, their register result opens the e-mail validation screen as well
    @Test
    fun theSettingsRegisterResultOpensTheValidationScreen() {
        openMain().use { main ->
            val m = main.get()
            openProfile(m)
            tap(m.findViewById(R.id.settings))
            // Half a second of looper time lets the settings screen open and lay out before its
            // row is searched.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            tapRow(m.window.decorView, m.getString(R.string.settings_create_account))
            val register = shadowOf(m).nextStartedActivityForResult.intent
            assertEquals(RegisterActivity::class.java.name, register.component?.className)
            // The register screen is not run here: an OK result carrying extra_email is handed
            // straight to main, which is enough to reach the validation destination.
            shadowOf(m).receiveResult(register, Activity.RESULT_OK, Intent().putExtra("extra_email", "sem@example.org"))
            settle()
            assertEquals(R.id.emailValidationFragment, m.navController.currentDestination?.id)
        }
    }

    @Test
    fun anUnder13NeedsConsentToRegister() {
        // A register intent built directly, carrying extra_uses_poe_editor as true.
        val settingsRegister = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java).putExtra("extra_uses_poe_editor", true)
        Robolectric.buildActivity(RegisterActivity::class.java, settingsRegister).setup().use { form ->
            val a = form.get()
            // Year.now() minus 10 puts the picked birth date about ten years back, under 13
            // whatever today's day, and the ageCheck consent box must then be shown.
            fillRegisterForm(a, java.time.Year.now().value - 10)
            val consent = a.findViewById<View>(R.id.ageCheck)
            assertTrue(consent.isShown)
            tapWord(a.window.decorView, R.string.settings_create_account)
            // Without consent the submit sends no register request; after ageCheck is checked, the
            // account is created on the server.
            assertTrue(server.requests.none { it.path == "/auth/register" })
            check(a, R.id.ageCheck)
            tapWord(a.window.decorView, R.string.settings_create_account)
            await { server.store.accountByEmail("sem@example.org") != null }
        }
    }

    // The account's picture; uploading it hands out a new token (X-SPORT-ID)
    @Test
    fun uploadTheAccountPicture() {
        logIn()
        // The token from before the upload is compared with the one after: the access token must
        // change and the refresh token must stay the same.
        val before = AuthStore.getToken()!!
        val intent = ImageActivity.intent(RuntimeEnvironment.getApplication(), ImageViewModel.Type.ACCOUNT)
        Robolectric.buildActivity(ImageActivity::class.java, intent).setup().use { image ->
            choosePictureAndUpload(image.get())
            assertTrue(server.store.uploads.filterKeys { it.startsWith("account-") }.values.single().contentEquals(byteArrayOf(1, 2, 3, 4)))
            val after = AuthStore.getToken()!!
            assertNotEquals(before.accessToken, after.accessToken)
            assertEquals(before.refreshToken, after.refreshToken)
        }
    }

    @Test
    fun logOutFromTheProfile() {
        logIn()
        // The profile is marked finished with newsletter already true in its event settings,
        // unlike theNewsletterIsOfferedOncePerEvent, which leaves it out.
        finishSetup(mapOf("role" to "participant", "newsletter" to true))
        openMain().use { main ->
            openProfile(main.get())
            // The logout button is awaited before the tap, then the confirm dialog's yes row must
            // clear the token.
            await { main.get().findViewById<View>(R.id.logoutButton)?.isShown == true }
            tap(main.get().findViewById(R.id.logoutButton))
            tapRow(dialogRoot(), main.get().getString(R.string.general_yes))
            await { AuthStore.getToken() == null }
            // The profile shows its anonymous screen again
            await { main.get().findViewById<View>(R.id.createAccountButton)?.isShown == true }
        }
    }

    // A tall screen, so that the edit-profile list shows its last row
    @Test
    @Config(qualifiers = "h1200dp")
    fun deleteTheAccountFromTheSettings() {
        logIn()
        finishSetup(mapOf("role" to "participant", "newsletter" to true))
        openMain().use { main ->
            val m = main.get()
            openProfile(m)
            await { m.findViewById<View>(R.id.settingsButton)?.isShown == true }
            tap(m.findViewById(R.id.settingsButton))
            // Lists lay out their rows on the next frames
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            tapRow(m.window.decorView, m.getString(R.string.settings_edit_profile))
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            // Delete asks for confirmation in a dialog; its remove row leads to a DELETE of event
            // 1201's profile and a cleared token.
            tapRow(m.window.decorView, m.getString(R.string.settings_delete_profile))
            tapRow(dialogRoot(), m.getString(R.string.general_remove))
            await { AuthStore.getToken() == null }
            assertTrue(server.requests.any { it.method == "DELETE" && it.path == "/events/1201/profile" })
        }
    }

    @Test
    fun theNewsletterIsOfferedOncePerEvent() {
        logIn()
        finishSetup(mapOf("role" to "participant"))
        openMain().use { main ->
            val m = main.get()
            openProfile(m)
            // With no newsletter setting in the profile, opening the profile must show the sign-up
            // sheet.
            await { dialogShows(m.getString(R.string.newsletter_sign_up)) }
            tapRow(dialogRoot(), m.getString(R.string.newsletter_sign_up))
            // Signing up writes newsletter true into the profile's event_settings for event 1201,
            // and the app records 1201 as an event already asked.
            await { (server.store.profile(server.store.accountByEmail("anna@example.org")!!, 1201)["event_settings"] as? Map<*, *>)?.get("newsletter") == true }
            assertEquals(listOf(1201L), AppPreferences.getNewsletterAskedEventIds())
            // The number of dialogs shown so far; leaving for the timeline and coming back to the
            // profile must not show another sheet.
            val sheets = ShadowDialog.getShownDialogs().size
            tap(m.binding.bottomNavigation.findViewById(R.id.timeline))
            openProfile(m)
            assertEquals(sheets, ShadowDialog.getShownDialogs().size)
        }
    }
}

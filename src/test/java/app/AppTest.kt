/*
 * Every test gets a new server whose baseUrl is put into ApiConfig before the test body. After the
 * test the server is shut down, and the statics that outlive Robolectric's per-test application
 * are reset. logIn and finishSetup change state through server.store without any screen. openMain,
 * tap, tapWord and tapRow drive the UI and call await or settle, so background replies and posted
 * main-looper tasks run before the next check.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import app.auth.AuthStore
import app.event2.ActiveEventManager
import app.network.ApiConfig
import events.tracx.cyclehartstichting.R
import com.google.firebase.FirebaseApp
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.sportid.data.model.AuthToken
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * What the app's tests share: the start the platform does (androidx.startup's provider), the stand-in
 * server as the app's API, MainActivity opened for an event, and waiting for the stand-in's answers,
 * which arrive from OkHttp's threads. Subclasses carry @RunWith(RobolectricTestRunner::class).
 */
abstract class AppTest {
    lateinit var server: StandInServer

    @Before
    fun startPlatform() {
        System.setProperty("truetime.ntpHost", "127.0.0.1")
        // Robolectric doesn't start the manifest's providers; the platform would
        Robolectric.setupContentProvider(InitializationProvider::class.java, "events.tracx.cyclehartstichting.androidx-startup")
        server = StandInServer().start()
        ApiConfig.baseUrl = server.baseUrl
    }

    @After
    fun stopPlatform() {
        server.shutdown()
        // The app keeps its event and Firebase in statics, which outlive one test's application
        ActiveEventManager.currentEventLiveData.value = null
        FirebaseApp.clearInstancesForTest()
        // and FileProvider the first application's file roots
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Logs in as a stand-in account, as a successful login stores its token. */
    fun logIn(email: String = "anna@example.org", password: String = "secret12") {
        // access_token must be in the reply, since getValue throws otherwise, while a missing
        // refresh_token becomes null.
        val token = server.store.login(email, password)
        AuthStore.setToken(AuthToken(token.getValue("access_token"), token["refresh_token"]))
    }

    /** The logged-in account's profile for [eventId], set up as the setup screens leave it. */
    fun finishSetup(settings: Map<String, Any?>, eventId: Long = 1201, email: String = "anna@example.org") {
        // The account must exist (!!); its profile for the event gets setup_finished true and
        // settings as its event_settings.
        server.store.updateProfile(server.store.accountByEmail(email)!!, eventId, mapOf("setup_finished" to true, "event_settings" to settings))
    }

    /** MainActivity as a notification or the splash opens it: for [eventId], or with no event when null. */
    fun openMain(eventId: Long? = 1201): ActivityController<MainActivity> {
        // A null eventId passes a null startup state to MainActivity.intent and skips the wait for
        // a selected event.
        val state = if (eventId != null) StartupState.SelectedEvent(eventId) else null
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.intent(RuntimeEnvironment.getApplication(), state)).setup()
        // The wait ends once ActiveEventManager reports the event, then settle lets the first
        // screen's requests get their answers.
        if (eventId != null) await { ActiveEventManager.selectedEventId == eventId }
        settle()
        return controller
    }

    /** Runs the main looper until [done] holds, or fails after ten seconds. */
    fun await(done: () -> Boolean) {
        // The deadline is in real time because replies come from other threads; each pass idles
        // the main looper and sleeps 20 ms, so a condition true after three passes returns in
        // about 60 ms.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // done is checked once more, so a condition met during the last sleep still passes.
        assertTrue("timed out", done())
    }

    /** Lets the stand-in answer and the main looper run what follows, for about [millis] of real time. */
    fun settle(millis: Long = 400) {
        val until = System.currentTimeMillis() + millis
        // do-while idles at least once even for millis 0; the default 400 gives about twenty
        // rounds, and the idle after the loop runs what arrived during the last sleep.
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        ShadowLooper.idleMainLooper()
    }

    /** Clicks [view] as a user does, then lets what it started settle. */
    fun tap(view: View) {
        // isShown is checked first, so a hidden view is never clicked; performClick returns true
        // only when a click listener ran.
        assertTrue("$view can't be clicked", view.isShown && view.performClick())
        settle()
    }

    /** The window of the dialog (or sheet) shown last. */
    fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** True while the dialog (or sheet) shown last is open and shows [text]. */
    fun dialogShows(text: String) =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { textViews(it.window!!.decorView, text).isNotEmpty() } == true

    /** The shown views under [root] whose text contains [text]. */
    fun textViews(root: View, text: String): List<TextView> = when {
        // isShown also requires every ancestor to be visible; the text match is case-sensitive,
        // and views come back in depth-first order.
        root is TextView && root.isShown && root.text.contains(text) -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The fragment of the nav graph's current destination (a screen or a sheet) in [activity]. */
    fun shownFragment(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager.fragments.last()

    /** The view of [shownFragment]. */
    fun MainActivity.screen(): View = shownFragment(this).requireView()

    /** Taps the row (the clickable view) under [root] that shows [text], once shown, as a user does. */
    fun tapRow(root: View, text: String) = tapShown(root, text) { true }

    /** Taps the button under [root] whose word is the string [word]. */
    fun tapWord(root: View, word: Int) {
        // Exact equality, so a longer label that merely contains the word is not taken.
        val text = root.context.getString(word)
        tapShown(root, text) { it.text.toString() == text }
    }

    /** Once a text view under [root] shows [text] and [matches], taps it or the nearest parent that takes clicks. */
    private fun tapShown(root: View, text: String, matches: (TextView) -> Boolean) {
        // Waits up to ten seconds for a match, then searches again for the view to tap.
        await { textViews(root, text).any(matches) }
        var view: View = textViews(root, text).first(matches)
        // Climbs from the text view to the nearest ancestor with a click listener; with none up to
        // the window's root, the parent stops being a View and the cast throws.
        while (!view.hasOnClickListeners()) view = view.parent as View
        tap(view)
    }
}

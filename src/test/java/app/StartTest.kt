package app

import android.content.Intent
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import app.event2.ActiveEventManager
import app.network.ApiConfig
import events.tracx.cyclehartstichting.EventApplication
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The app starts Firebase once per process; each test here starts the app anew. */
    @After
    fun forgetFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun launcherShowsSplashThenOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() is EventApplication)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup().use { splash ->
            val next = shadowOf(splash.get()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            assertTrue(splash.get().isFinishing)
        }
    }

    @Test
    fun mainOpensTheEventTimelineUnderTheBottomNavigation() {
        // As the platform does at process start (Robolectric doesn't start manifest providers)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "events.tracx.cyclehartstichting.androidx-startup")
        val server = StandInServer().start()
        ApiConfig.baseUrl = server.baseUrl
        try {
            val intent = MainActivity.intent(RuntimeEnvironment.getApplication(), StartupState.SelectedEvent(1201))
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
                val activity = controller.get()
                awaitMain { ActiveEventManager.selectedEventId == 1201L }
                assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
                val menu = activity.binding.bottomNavigation.menu
                assertEquals(
                    listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.ranking_list, R.id.profile),
                    (0 until menu.size()).map { menu.getItem(it).itemId },
                )
                assertTrue(server.requests.any { it.path == "/events/1201/timeline?page=1" })
            }
        } finally {
            server.shutdown()
        }
    }

    /** Runs the main looper until [done] holds: the stand-in's answers arrive from OkHttp's threads. */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}

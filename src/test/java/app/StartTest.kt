/*
 * Checks the app's launch path under Robolectric. The launcher intent starts SplashActivity, which
 * starts MainActivity and finishes. MainActivity then opens event 1201's timeline, shows five
 * bottom-navigation tabs in a fixed order and asks the test server for the first timeline page.
 */
package app

import android.content.Intent
import events.tracx.cyclehartstichting.EventApplication
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun launcherShowsSplashThenOpensMain() {
        // The launch chain is checked against the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() is EventApplication)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup().use { splash ->
            val next = shadowOf(splash.get()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            // Splash must already be finishing, so it does not stay on the back stack behind main.
            assertTrue(splash.get().isFinishing)
        }
    }

    @Test
    fun mainOpensTheEventTimelineUnderTheBottomNavigation() {
        openMain(1201).use { controller ->
            val activity = controller.get()
            assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
            val menu = activity.binding.bottomNavigation.menu
            assertEquals(
                listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.ranking_list, R.id.profile),
                (0 until menu.size()).map { menu.getItem(it).itemId },
            )
            // Opening main must fetch page 1 of the event's timeline.
            assertTrue(server.requests.any { it.path == "/events/1201/timeline?page=1" })
        }
    }
}

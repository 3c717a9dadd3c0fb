/*
 * Drives the main activity and checks text the app builds from data: the link a shared event
 * carries, the explore tab's countdown, and a race's distance in either unit. Each test opens the
 * activity inside `use`, so the controller is closed even when an assertion fails.
 */
package app

import android.content.Intent
import android.net.Uri
import android.view.View
import app.event2.ActiveEventManager
import app.helpers.ShareHelper
import app.preferences.AppPreferences
import app.race.display.ShortcutNavigation
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.UnitDistance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The resources that jobs use as values: the shared link's host, units and countdown labels. */
@RunWith(RobolectricTestRunner::class)
class TextsTest : AppTest() {

    @Test
    fun sharedEventLinkIsAnHttpsLinkOnTheDeepLinkHost() {
        openMain().use { controller ->
            val activity = controller.get()
            ShareHelper.shareEvent(activity, ShortcutNavigation.EventDetail(1201))
            // The share goes out as a chooser, so the text is in the intent wrapped under
            // EXTRA_INTENT, not on the started intent itself.
            val chooser = shadowOf(activity).nextStartedActivity
            @Suppress("DEPRECATION")
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
            val link = Uri.parse(text)
            assertEquals("https", link.scheme)
            assertEquals("link.example.org", link.host)
            assertEquals("event", link.pathSegments.last())
            assertEquals("1201", link.getQueryParameter("event_id"))
        }
    }

    @Test
    fun exploreCountsDownToARaceWithTheUnitLetters() {
        openMain().use { controller ->
            val activity = controller.get()
            tap(activity.binding.bottomNavigation.findViewById<View>(R.id.explore))
            // Race 302 has not started by its state, and its start has passed: the countdown stands at zero
            await { textViews(activity.window.decorView, "00h 00m 00s").isNotEmpty() }
        }
    }

    @Test
    fun distancesCarryTheirUnit() {
        openMain().use { controller ->
            val race = ActiveEventManager.currentEventLiveData.value!!.races.first { it.id == 301L }
            val context = controller.get()
            assertEquals("150 km", race.distanceText(context, true))
            // Switching the unit setting changes the same race's text: 150 km / 1.609 ≈ 93.2,
            // shown without decimals as 93 mi.
            AppPreferences.distanceUnit = UnitDistance.MILES
            assertEquals("93 mi", race.distanceText(context, true))
        }
    }
}

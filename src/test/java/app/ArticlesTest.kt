/*
 * Drives the main activity under Robolectric through the timeline's articles, quick links, sponsor
 * sheet and contact sheet, checking which destination the navigation controller reaches and which
 * intent each button starts. Each test opens the activity with openMain inside use, so the
 * controller is closed when the block ends, then taps rows or buttons on the top screen. started
 * and sharedLink take intents from the activity shadow's queue of started activities in the order
 * they were started, so each tap that leaves the app is read back right after it. The tall height
 * qualifier lets more rows be laid out at once.
 */
package app

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Area K: articles, shortcuts, sponsors and the organiser's contact details, opened from the timeline. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ArticlesTest : AppTest() {

    /** The intent that the last tap started in another app. */
    private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing started")

    /** The link that the share sheet offers. */
    private fun MainActivity.sharedLink(): Uri {
        // A share tap starts a chooser that wraps the real send intent in EXTRA_INTENT. The link
        // is the text extra of that inner intent, parsed into a Uri so that tests can read its
        // host and query parameters. The action is checked first, so a plain view intent fails
        // here with a clear message instead of as a null inner intent.
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer platform levels, and
        // the suppression keeps that warning out of the build.
        @Suppress("DEPRECATION")
        return Uri.parse((chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Opens the article of the timeline row [title] and waits for its text. */
    private fun MainActivity.openArticle(title: String, body: String) {
        tapRow(screen(), title)
        // The destination is checked before the wait, so a tap on the wrong row fails at once
        // instead of as a timed-out wait for text that never appears.
        assertEquals(R.id.articleBottomSheetFragment, navController.currentDestination?.id)
        await { textViews(screen(), body).isNotEmpty() }
    }

    @Test
    fun generalArticleOpensItsLinkAndSharesIt() {
        openMain().use { controller ->
            val activity = controller.get()
            activity.openArticle("Food stop at Amerongen", "Water, fruit and bars")
            // The open button starts a view of the article's own web link. Share builds a deep
            // link on a separate host that carries both the article id and the event id, 802 and
            // 1201 here.
            tap(activity.screen().findViewById(R.id.openButton))
            assertEquals(Uri.parse("https://example.org/hart-ride/food-stop"), activity.started().data)
            tap(activity.screen().findViewById(R.id.shareButton))
            val link = activity.sharedLink()
            assertEquals("link.example.org", link.host)
            assertEquals("802", link.getQueryParameter("article_id"))
            assertEquals("1201", link.getQueryParameter("event_id"))
        }
    }

    @Test
    fun featuredArticleOpensItsLinkAndSharesIt() {
        openMain().use { controller ->
            val activity = controller.get()
            activity.openArticle("Welcome to the Hart Ride", "Start groups leave every ten minutes")
            // A featured article uses the same sheet and buttons, and only its article id, 801, is
            // checked in the shared link.
            tap(activity.screen().findViewById(R.id.openButton))
            assertEquals(Uri.parse("https://example.org/hart-ride/welcome"), activity.started().data)
            tap(activity.screen().findViewById(R.id.shareButton))
            assertEquals("801", activity.sharedLink().getQueryParameter("article_id"))
        }
    }

    @Test
    fun shortcutListShowsEveryShortcutAndOneOpensItsScreen() {
        openMain().use { controller ->
            val activity = controller.get()
            // Nothing in the app leads to the list: it is opened at its destination
            activity.navController.navigate(R.id.shortcutListFragment)
            // settle runs the work queued by navigate before the list's text is awaited.
            settle()
            await { textViews(activity.screen(), "Route safety").isNotEmpty() }
            assertTrue(textViews(activity.screen(), "Programme").isNotEmpty())
            // Contact opens the contact sheet. Popping it returns to the shortcut list, whose back
            // button must then lead to the timeline that the list was pushed on.
            tapRow(activity.screen(), "Contact")
            assertEquals(R.id.contactBottomSheetFragment, activity.navController.currentDestination?.id)
            activity.navController.popBackStack()
            settle()
            tap(activity.screen().findViewById(R.id.back))
            assertEquals(R.id.timeline, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun customShortcutShowsItsTextOpensItsLinkAndSharesIt() {
        openMain().use { controller ->
            val activity = controller.get()
            // The quick links scroll sideways: the third comes into view
            await { textViews(activity.screen(), "Programme").isNotEmpty() }
            // Walks up the parents of the first quick link's text until it reaches the sideways
            // RecyclerView that holds it. If no such ancestor exists, the cast of the root's
            // parent throws and the test fails.
            var list: View = textViews(activity.screen(), "Programme").first()
            while (list !is RecyclerView) list = list.parent as View
            list.scrollToPosition(2)
            tapRow(activity.screen(), "Route safety")
            // The shortcut opens its own detail sheet. The request log at the end proves that the
            // sheet loaded shortcut 903, the same id that the share link carries.
            assertEquals(R.id.shortcutDetailBottomSheetFragment, activity.navController.currentDestination?.id)
            await { textViews(activity.screen(), "keep one metre").isNotEmpty() }
            tap(activity.screen().findViewById(R.id.actionButton))
            assertEquals(Uri.parse("https://example.org/hart-ride/safety"), activity.started().data)
            tap(activity.screen().findViewById(R.id.shareButton))
            val link = activity.sharedLink()
            assertEquals("903", link.getQueryParameter("shortcut_id"))
            assertTrue(server.requests.any { it.path == "/shortcuts/903" })
        }
    }

    @Test
    fun sponsorSheetShowsTheSponsorsByGroup() {
        openMain().use { controller ->
            val activity = controller.get()
            // Nothing in the app leads to the sheet: it is opened at its destination
            activity.navController.navigate(R.id.sponsorListBottomSheetFragment)
            await { textViews(activity.screen(), "Suppliers").isNotEmpty() }
            // Finds the group's header text, which must occur exactly once because of single(),
            // and takes the recycler that sits next to it under the same parent, so each group has
            // its own logo list.
            fun logos(group: String) = (textViews(activity.screen(), group).single().parent as View).findViewById<RecyclerView>(R.id.recycler)
            assertEquals(2, logos("Suppliers").childCount)
            // Tapping the first main-partner logo opens that sponsor's link.
            tap(logos("Main partners").getChildAt(0))
            assertEquals(Uri.parse("https://heart.example.org"), activity.started().data)
        }
    }

    @Test
    fun contactSheetDialsWritesAndOpensTheOrganisersLinks() {
        openMain().use { controller ->
            val activity = controller.get()
            tapRow(activity.screen(), "Contact")
            assertEquals(R.id.contactBottomSheetFragment, activity.navController.currentDestination?.id)
            await { textViews(activity.screen(), "happy to help").isNotEmpty() }
            // The number is put into the tel: URI as it is shown, spaces kept, while the mail row
            // gives a send-to intent with a mailto: URI. The social row and the support button
            // start plain view intents. Each started() call reads the intent of the tap just
            // before it.
            tapRow(activity.screen(), "+31 30 123 4567")
            activity.started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+31 30 123 4567", it.data.toString()) }
            tapRow(activity.screen(), "info@example.org")
            activity.started().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:info@example.org", it.data.toString()) }
            tapRow(activity.screen(), "Facebook")
            assertEquals(Uri.parse("https://facebook.example.org/hartride"), activity.started().data)
            tap(activity.screen().findViewById(R.id.supportButton))
            assertEquals(Uri.parse("https://example.org/hart-ride/help"), activity.started().data)
        }
    }
}

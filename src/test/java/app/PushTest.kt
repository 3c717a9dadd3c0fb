/*
 * Feeds messages straight into PushMessageService and follows them to the notifications that
 * Robolectric's NotificationManager records, then on to the screen a tap opens. push builds the
 * message bundle and calls onMessageReceived. tapNotification replays the notification's content
 * intent through the splash activity into MainActivity. Two more tests check that a new token and
 * a silenced channel reach the server's store.
 */
package app

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import app.auth.AuthStore
import app.preferences.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.push.PushMessageService
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Area L: push messages, from the service to the screen they open. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Sends the service a notification message as FCM hands it over, with [data] beside its title. */
    private fun push(vararg data: Pair<String, String>) {
        // Granted before every message, so the service is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        val bundle = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Hart Ride")
            // The body is the value of the first data pair, for example "article" for an article
            // push.
            putString("gcm.n.body", data.first().second)
            data.forEach { (key, value) -> putString(key, value) }
        }
        // Each call builds a fresh service instance.
        service.onMessageReceived(RemoteMessage(bundle))
    }

    /** The app as a tap on [notification] opens it: the splash, then the main screen it starts. */
    private fun tapNotification(notification: Notification): MainActivity {
        // savedIntent is the Intent wrapped in the notification's PendingIntent; the splash
        // receives it, and the activity the splash then starts is built as MainActivity with that
        // intent.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tapped).setup().get()
        val main = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    @Test
    fun pushesShowOnTheirChannels() {
        push("category" to "article", "event_id" to "1201", "article_id" to "801", "notification_id" to "1")
        push("category" to "participant_finished", "event_id" to "1201", "participant_id" to "5001", "notification_id" to "2")
        push("category" to "new_passing", "event_id" to "1201", "participant_id" to "5003", "notification_id" to "3")
        // Three pushes go in but only two notifications are expected; the wait stops at two, and
        // settle afterwards gives a late third one the chance to appear before the count is
        // checked.
        await { notifications().size == 2 }
        settle()
        // One notification lands on the general channel and one on live_tracking.
        assertEquals(setOf("general", "live_tracking"), notifications().map { it.channelId }.toSet())
        assertEquals(2, notifications().size)
    }

    @Test
    fun tappingAnArticlePushOpensTheArticle() {
        push("category" to "article", "event_id" to "1201", "article_id" to "802", "notification_id" to "4")
        await { notifications().isNotEmpty() }
        val main = tapNotification(notifications().single())
        await { main.navController.currentDestination?.id == R.id.articleBottomSheetFragment }
        // Opening the article also reports a push event for event 1201 to the server.
        await { server.store.pushEvents.any { it.second == 1201L } }
        await { dialogShows("Food stop") }
    }

    // Each notification keeps its own target, whatever arrives after it
    @Test
    fun resultAndProgressPushesOpenRankingAndTracking() {
        push("category" to "official_results", "event_id" to "1201", "notification_id" to "5")
        push("category" to "participant_started", "event_id" to "1201", "participant_id" to "5003", "notification_id" to "6")
        await { notifications().size == 2 }
        // The two notifications are told apart by channel, so each tap opens its own target
        // whatever the order they arrived in.
        val ranking = tapNotification(notifications().first { it.channelId == "general" })
        await { ranking.navController.currentDestination?.id == R.id.ranking_list }
        val tracking = tapNotification(notifications().first { it.channelId == "live_tracking" })
        await { tracking.navController.currentDestination?.id == R.id.tracking }
    }

    @Test
    fun aNewPushTokenIsRegistered() {
        // The token is handled asynchronously, hence the wait on the preference.
        Robolectric.buildService(PushMessageService::class.java).create().get().onNewToken("fcm-token-1")
        await { AppPreferences.defaultPreferences.getString("push_token", null) == "fcm-token-1" }
        val device = "device:" + AuthStore.shouldBackupPreferences.getString("unique_identifier", null)
        // The server links the token to the device key built from the backed-up unique identifier.
        assertEquals(device, server.store.pushTokens["fcm-token-1"])
    }

    @Test
    fun aSilencedChannelReachesTheEventSettings() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Deleted and recreated, so the channel exists with importance NONE, as if the user had
        // silenced it.
        manager.deleteNotificationChannel("general")
        manager.createNotificationChannel(NotificationChannel("general", "General", NotificationManager.IMPORTANCE_NONE))
        openMain().use {
            val device = "device:" + AuthStore.shouldBackupPreferences.getString("unique_identifier", null)
            // Opening the main screen sends this device's settings for event 1201; the silenced
            // general channel becomes general_notifications false while live tracking stays true.
            await { server.store.settings[device to 1201L] != null }
            val settings = server.store.settings[device to 1201L]!!
            assertEquals(false, settings["general_notifications"])
            assertEquals(true, settings["live_tracking_notifications"])
        }
    }
}

/*
 * Checks the app-wide notification switch first and then one channel's importance, through
 * NotificationManagerCompat.
 */
package app.notifications

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the user lets the app post on a notification channel ("general",
 * "live_tracking", "gps_tracking").
 */
class NotificationChannelManager(context: Context) {

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * False when notifications are off for the whole app, or when the channel exists and its
     * importance was set to none. Before Android 8 there are no channels, so only the app switch
     * counts.
     */
    fun isChannelEnabled(channelId: String): Boolean {
        if (!notificationManager.areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        // A channel that has not been created yet is reported as enabled.
        val channel = notificationManager.getNotificationChannelCompat(channelId) ?: return true
        // Any importance above none, even low or min, counts as enabled.
        return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }
}

/**
 * The same check as a plain function, with the manager passed in.
 */
fun isChannelEnabled(manager: NotificationChannelManager, channelId: String): Boolean =
    manager.isChannelEnabled(channelId)

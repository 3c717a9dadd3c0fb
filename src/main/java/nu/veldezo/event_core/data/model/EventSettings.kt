/*
 * Read from and written to JSON under the API's snake_case names; the four Transient fields and
 * the three getters give the same flags under other names. Whether a notification kind is really
 * on also depends on its system channel, which the two is...Enabled checks add.
 */
package nu.veldezo.event_core.data.model

import app.notifications.NotificationChannelManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user's settings for one event: the role they take part in, whether they want the newsletter
 * (flag), which push notifications they want, and the start number they linked. Stored on the
 * profile when there is one, otherwise per event on the device.
 *
 * The Java callers read some values under their older field names (newsletter,
 * newsletterSubscribed, generalUpdates, trackingUpdates); those fields mirror the constructor
 * values and are not serialized.
 */
@JsonClass(generateAdapter = true)
data class EventSettings(
    @JvmField val role: ProfileRole? = null,
    @JvmField val name: String? = null,
    @Json(name = "newsletter") val flag: Boolean = false,
    @Json(name = "general_notifications") val generalNotifications: Boolean = false,
    @Json(name = "live_tracking_notifications") val liveTrackingNotifications: Boolean = false,
    @Json(name = "gps_tracking") val gpsTracking: Boolean = false,
    @JvmField @Json(name = "start_number") val startNumber: String? = null
) {
    /**
     * These are copied once at construction. As body properties they stay out of equals, hashCode
     * and copy's parameters, and copy derives them again from the new values.
     */
    @Transient @JvmField val newsletter: Boolean = flag
    @Transient @JvmField val newsletterSubscribed: Boolean = flag
    @Transient @JvmField val generalUpdates: Boolean = generalNotifications
    @Transient @JvmField val trackingUpdates: Boolean = liveTrackingNotifications

    /**
     * The getters read the constructor values on each call.
     */
    val acceptsNewsletter: Boolean
        get() = flag

    val newsFeedEnabled: Boolean
        get() = generalNotifications

    val liveTrackingUpdates: Boolean
        get() = liveTrackingNotifications

    /** General updates are only on when the user wants them and the system channel is on. */
    fun isGeneralEnabled(manager: NotificationChannelManager): Boolean =
        generalNotifications && manager.isChannelEnabled("general")

    /**
     * For example, liveTrackingNotifications true with the "live_tracking" channel off gives
     * false; when the flag is false, the channel is never queried.
     */
    fun isLiveTrackingEnabled(manager: NotificationChannelManager): Boolean =
        liveTrackingNotifications && manager.isChannelEnabled("live_tracking")
}

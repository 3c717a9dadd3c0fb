/*
 * Handles incoming push messages and push token refreshes for the app's Firebase messaging
 * service. onMessageReceived splits each message by whether it has a notification part. A data
 * message with a category only reloads the named participant and stores it. A notification message
 * goes through buildNotification, which picks a channel and a tap target by category, and
 * handleNotificationMessage then posts it if permission and settings allow. Tap targets reopen
 * SplashActivity with event and notification ids and a NotificationAction extra, built only when
 * the event can be resolved. All work runs in lifecycleScope, whose lifecycle comes from the
 * ServiceLifecycleDispatcher.
 */
package nu.veldezo.event_core.feature.push

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.lifecycleScope
import app.auth.AuthStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.splash.SplashActivity
import nu.veldezo.shared.data.network.Status
import app.preferences.AppPreferences
import repository.EventRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.PushTokenRepository
import repository.SettingsRepository
import timber.log.Timber
import utils.executeRequest
import app.ui.dispatch.putPreferenceValue

@AndroidEntryPoint(FirebaseMessagingService::class)
class PushMessageService : Hilt_PushMessageService(), LifecycleOwner {
    /**
     * Supplies the Lifecycle behind lifecycleScope, so every coroutine this service launches is
     * bound to the state the dispatcher reports.
     */
    private val dispatcher = ServiceLifecycleDispatcher(this)

    @Inject
    lateinit var participantsRepository: ParticipantsRepository

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var extraRepository: NotificationsRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var pushTokenRepository: PushTokenRepository

    @Inject
    lateinit var moshi: Moshi

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    override fun onMessageReceived(message: RemoteMessage) {
        // A message with no notification part and no category is dropped without a log entry. A
        // message with a notification part is handled whatever its category.
        when (message.notification) {
            null -> message.data[CATEGORY]?.let { category ->
                lifecycleScope.launch(Dispatchers.Default) {
                    handleDataMessage(
                        category,
                        data = message.data,
                        context = this@PushMessageService
                    )
                }
            }

            else -> lifecycleScope.launch {
                handleNotificationMessage(
                    context = this@PushMessageService,
                    message = message
                )
            }
        }
    }

    /**
     * Resolves the id a data message refers to: the participant's id for participant updates,
     * or a fixed negative value for the other categories.
     */
    private suspend fun getReferenceId(data: Map<String, String>): Long =
        when (data[CATEGORY]) {
            "participant_passed", "participant_started", "participant_finished" ->
                getParticipant(data)?.id ?: 0L

            "article" -> -1L
            "general" -> -2L
            "official_results" -> -3L
            else -> Long.MIN_VALUE
        }

    /**
     * Creates a notification from a notification message.
     */
    private suspend fun buildNotification(message: RemoteMessage): Notification? {
        val notificationCategory = message.data[CATEGORY]
        val eventId = message.data[EVENT_ID]?.toLongOrNull()
        // A missing or non-numeric notification_id becomes -1, which is then also the
        // PendingIntent request code. All such notifications therefore share one PendingIntent
        // whose extras are overwritten.
        val notificationId = message.data[NOTIFICATION_ID]?.toIntOrNull() ?: -1

        // The notification's title and body always come from the message's notification part. The
        // data map only chooses the channel, the tap target and whether anything is shown.
        return when (notificationCategory) {
            "new_passing" -> null

            "participant_started", "participant_passed" -> {
                // If the participant cannot be loaded, no notification is shown at all. A fetched
                // participant is stored before the notification is built.
                val participant = getParticipant(message.data) ?: return null
                participantsRepository.updateParticipant(participant)

                val intent = createPendingIntent(
                    notificationId = notificationId,
                    eventId = eventId,
                    action = NotificationAction.ParticipantProgress(
                        participantId = participant.id,
                        eventId = participant.eventId
                    )
                )

                createNotification("live_tracking", message.notification, intent)
            }

            "participant_finished" -> {
                val participant = getParticipant(message.data) ?: return null
                participantsRepository.updateParticipant(participant)

                val intent = createPendingIntent(
                    notificationId = notificationId,
                    eventId = eventId,
                    action = NotificationAction.ParticipantFinished(participantId = participant.id)
                )

                createNotification("live_tracking", message.notification, intent)
            }

            "article" -> {
                // An article message without a numeric article_id is dropped.
                val articleId = message.data[ARTICLE_ID]?.toLongOrNull() ?: return null
                val intent = createPendingIntent(
                    notificationId = notificationId,
                    eventId = eventId,
                    action = NotificationAction.Article(articleId)
                )

                createNotification("general", message.notification, intent)
            }

            "official_results" -> {
                val intent = createPendingIntent(
                    notificationId = notificationId,
                    eventId = eventId,
                    action = NotificationAction.OfficialResults
                )

                createNotification("general", message.notification, intent)
            }

            "general" -> {
                val intent = createPendingIntent(
                    notificationId = notificationId,
                    eventId = eventId,
                    action = null
                )

                createNotification("general", message.notification, intent)
            }

            else -> {
                // Unknown categories open SplashActivity with no extras and request code 0.
                // Because FLAG_UPDATE_CURRENT is not set, an existing matching PendingIntent is
                // reused as it is.
                val intent = PendingIntent.getActivity(
                    this,
                    PLACEHOLDER_INT,
                    Intent(this, SplashActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )

                createNotification("general", message.notification, intent)
            }
        }
    }

    /**
     * Create a pending intent for the notification that will open when a user taps the notification
     */
    private suspend fun createPendingIntent(
        notificationId: Int,
        eventId: Long?,
        action: NotificationAction?
    ): PendingIntent? {
        // Returns null when the event id is missing or the event can't be resolved.
        // createNotification then sets no content intent, so tapping the notification opens
        // nothing.
        if (eventId == null) return null
        val event = getEvent(eventId) ?: return null

        val intent = Intent(this@PushMessageService, SplashActivity::class.java).apply {
            // Both ids are put as String extras rather than numbers. The notification id is -1
            // when the message had none.
            putExtra("event_id", event.id.toString())
            putExtra("notification_id", notificationId.toString())
            putExtra(NOTIFICATION_ACTION, action)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // The notification id doubles as the request code. Different ids therefore get separate
        // PendingIntents, while FLAG_UPDATE_CURRENT replaces the extras of one with the same id.
        return PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Builds the visible notification on the named channel. A null notification part yields no
     * title or text, and a null intent leaves the content intent unset.
     */
    private fun createNotification(
        channel: String,
        notificationInfo: RemoteMessage.Notification?,
        intent: PendingIntent?
    ): Notification = NotificationCompat.Builder(this, channel).apply {
        setSmallIcon(R.drawable.push_logo)
        color = ContextCompat.getColor(this@PushMessageService, R.color.notification_color)
        setContentTitle(notificationInfo?.title)
        setContentText(notificationInfo?.body)
        setAutoCancel(true)
        priority = NotificationCompat.PRIORITY_DEFAULT
        intent?.let(::setContentIntent)
    }.build()

    /**
     * Tries the API first. An ERROR result, or a SUCCESS without data, yields null, and the elvis
     * then falls back to getLocalEvent so the event can still resolve offline.
     */
    private suspend fun getEvent(id: Long): Event? = eventRepository.run {
        val result = fetchEvent(id)
        when (result.status) {
            Status.SUCCESS -> {
                result.data
            }

            // Fetch offline events when API is down
            Status.ERROR -> {
                null
            }
        } ?: getLocalEvent(id)
    }

    /**
     * Runs loadParticipant on Dispatchers.Default, because buildNotification is called from the
     * main dispatcher.
     */
    private suspend fun getParticipant(
        map: Map<String, String>
    ): Participant? = withContext(Dispatchers.Default) {
        loadParticipant(map, this@PushMessageService)
    }

    override fun onNewToken(token: String) {
        lifecycleScope.launch {
            // A token is only sent when the user has an auth token or a unique identifier.
            // Otherwise it is neither sent nor stored.
            if (!AuthStore.hasAuthToken() && !AuthStore.hasUniqueIdentifier()) return@launch

            val result = executeRequest { pushTokenRepository.sendPushTokenRequest(token) }
            when (result.status) {
                Status.SUCCESS -> {
                    // The token is saved only after the server accepts it, so a failed send keeps
                    // whatever token was stored before.
                    AppPreferences.defaultPreferences.edit {
                        putPreferenceValue(PREF_PUSH_TOKEN to token)
                    }

                    Timber.d("Push token successfully sent to server: $token")
                }

                Status.ERROR -> {
                    // Prefers the error's text, then its string resource resolved with getString,
                    // then the literal Unknown.
                    val message = result.error?.message
                        ?: result.error?.messageRes?.let(::getString)
                        ?: "Unknown"

                    Timber.e("Push token failed sending to server with message: $message")
                }

                else -> {}
            }
        }
    }

    /**
     * A data message (no notification part): a participant update refreshes that participant in
     * the app; "new_passing" and the other categories show nothing.
     */
    private suspend fun handleDataMessage(category: String, data: Map<String, String>, context: Context) {
        when (category) {
            "participant_started", "participant_passed", "participant_finished", "new_passing" -> {
                // Unlike buildNotification, this treats new_passing like the other participant
                // categories. A missing participant id or a failed fetch ends handling here.
                val participant = loadParticipant(data, context) ?: return
                // The fetch ran on Default, and only the store call is switched to the main
                // dispatcher.
                withContext(Dispatchers.Main) { participantsRepository.updateParticipant(participant) }
            }

            else -> Timber.d("Data message of category %s", category)
        }
    }

    /** A notification message: shown on its channel, when the user allows notifications. */
    private suspend fun handleNotificationMessage(context: Context, message: RemoteMessage) {
        val notification = buildNotification(message) ?: return
        // Prefers the numeric notification_id, then the hash of the message id, then 0. Two
        // messages with the same id replace each other instead of stacking.
        val notificationId = message.data[NOTIFICATION_ID]?.toIntOrNull()
            ?: message.messageId?.hashCode()
            ?: PLACEHOLDER_INT
        val manager = NotificationManagerCompat.from(context)
        // From Android 13 on, POST_NOTIFICATIONS is a runtime permission, so without it nothing is
        // posted. The later areNotificationsEnabled check also catches notifications switched off
        // in system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Notifications are not allowed")
            return
        }
        if (!manager.areNotificationsEnabled()) return
        manager.notify(notificationId, notification)
    }

    /** The participant a message is about ("participant_id"), fresh from the API; null if it can't be had. */
    private suspend fun loadParticipant(data: Map<String, String>, context: Context): Participant? {
        val participantId = data[PARTICIPANT_ID]?.toLongOrNull() ?: return null
        val result = participantsRepository.fetchParticipant(participantId)
        // A failed fetch is only logged. result.data is still returned, and callers stop when it
        // is null.
        if (result.status != Status.SUCCESS) {
            Timber.w("Participant %d of a push message could not be loaded: %s", participantId,
                result.error?.getErrorMessage(context))
        }
        return result.data
    }

    /**
     * Keys for message data, intent extras and preferences. The message keys must match those in
     * the incoming data map.
     */
    companion object {
        private const val PARTICIPANT_ID = "participant_id"
        /**
         * Request code for the fallback tap intent and the last-resort notification id.
         */
        private const val PLACEHOLDER_INT = 0
        private const val CATEGORY = "category"
        private const val EVENT_ID = "event_id"
        private const val NOTIFICATION_ID = "notification_id"
        private const val ARTICLE_ID = "article_id"
        private const val NOTIFICATION_ACTION = "extra_notification_action"
        private const val PREF_PUSH_TOKEN = "push_token"
    }
}

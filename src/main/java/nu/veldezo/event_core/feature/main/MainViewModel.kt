package nu.veldezo.event_core.feature.main

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.AppContext
import app.event2.ActiveEventManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.shared.data.model.NetworkError
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.auth.AuthStore.Companion.shouldBackupPreferences
import app.base.BaseViewModel
import app.dialog.AlertBuilder
import app.event.EventConfig
import app.livedata.SingleLiveEvent
import app.log.AppLogger
import app.notifications.NotificationChannelManager
import app.notifications.isChannelEnabled
import app.preferences.AppPreferences.defaultPreferences
import app.session.SessionCleaner
import app.ui.dispatch.dataOrNull
import app.ui.dispatch.debounce
import app.ui.dispatch.putPreferenceValue
import app.ui.main.ProgressController
import com.google.firebase.messaging.FirebaseMessaging
import events.tracx.cyclehartstichting.R
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.PushToken
import nu.veldezo.event_core.feature.splash.StartupState
import app.config.ConfigBridge
import repository.EventRepository
import repository.GpsLiveTrackingRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.PushTokenRepository
import repository.SettingsRepository
import app.sync.SyncManager

@HiltViewModel
class MainViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val configBridge: ConfigBridge,
    private val pushTokenRepository: PushTokenRepository,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val eventRepository: EventRepository,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: SettingsRepository,
    gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val syncManager: SyncManager,
    @JvmField val progressController: ProgressController,
) : BaseViewModel() {

    /**
     * Startup state, this should be set by extras of the Intent
     */
    val startupState: StartupState = stateHandle.get<StartupState>("extra_startup_state") ?: run {
        // Fall back to the event selected earlier, if any
        val eventId = defaultPreferences.getLong("selected_event_id", -1L).takeIf { it != -1L }
        // With no event selected, the config bridge is reset so that no previous event's
        // configuration remains.
        if (eventId == null) {
            configBridge.reset()
            StartupState.NoSelectedEvent
        } else {
            StartupState.SelectedEvent(eventId)
        }
    }

    private val _followedParticipant = SingleLiveEvent<Participant>(3)
    val followedParticipant get() = _followedParticipant
    @JvmField val followedParticipantMutable: SingleLiveEvent<Participant> = _followedParticipant

    private val _event = SingleLiveEvent<Event>(3)
    val eventLiveData get() = _event

    private val _loading = SingleLiveEvent<Boolean>(3)
    val loading get() = _loading

    private val _followAction = SingleLiveEvent<Boolean>(3)

    /**
     * The notification action is kept with a capacity of 1 so a single pending action is
     * delivered, and so is the selected participant below.
     */
    private val _notificationAction = SingleLiveEvent<NotificationAction>(1)
    val notificationAction get() = _notificationAction

    @JvmField val profileLiveData = profileRepository.getProfileLiveData().distinctUntilChanged()

    private val _selectedParticipant = SingleLiveEvent<Participant>(1)
    val selectedParticipant get() = _selectedParticipant

    /**
     * A profile without a participant looks up id -1. distinctUntilChanged suppresses repeated
     * equal emissions from the repository.
     */
    val participantLiveData = (
        profileLiveData.switchMap { profile ->
            participantsRepository.getParticipant(profile?.participant?.id ?: -1)
        }
    ).distinctUntilChanged()

    /**
     * Gps tracking state
     */
    val gpsLiveTrackingState =
        gpsLiveTrackingRepository.state.liveData.map(GpsStateMapper())
            .debounce(viewModelScope, 500L)

    /**
     * Participants state
     */
    val participantsState = participantsRepository.getParticipantsState()
        .debounce(viewModelScope, 5000L)

    /** Errors of the loads below; MainActivity shows them (a snackbar, or the circuit-breaker dialog). */
    val failure = SingleLiveEvent<NetworkError>()

    val isLoading get() = _loading

    /** The event the app shows; it changes when another event is entered. */
    val currentEvent: LiveData<Event?> get() = ActiveEventManager.currentEventLiveData

    /** Set by the circuit-breaker dialog's retry button: MainActivity loads again. */
    @JvmField val circuitBreakerRetry = SingleLiveEvent<Boolean>()

    /** Asks the timeline to load its event again. */
    val refreshEvent = SingleLiveEvent<Boolean>()

    /** Application bar views that a screen takes out of their parent while it shows. */
    val applicationBar = MutableLiveData<View>()

    /** Hands an event (e.g. the one an event sheet shows) to the screens that follow [eventLiveData]. */
    fun setEvent(event: Event) {
        _event.value = event
    }

    /**
     * Loads the profile and the followed participants from the API; without [force] only when no
     * profile is known yet. A failure goes to [failure].
     */
    fun load(force: Boolean = false) {
        if (!force && profileLiveData.value != null) return
        viewModelScope.launch {
            _loading.value = true
            val profile = profileRepository.fetchProfile()
            val followed = participantsRepository.refreshFollowed()
            _loading.value = false
            (profile.error ?: followed.error)?.let { failure.value = it }
        }
    }

    /** Uploads the cropped picture at [uri] as the profile's image. */
    fun updateAvatar(uri: Uri) {
        viewModelScope.launch {
            _loading.value = true
            val context = AppContext.context
            val file = File(context.cacheDir, "avatar.jpg")
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
            profileRepository.updateImage(file.path).error?.let { failure.value = it }
            _loading.value = false
        }
    }

    /** Follows or unfollows at once; the answer goes to [followedParticipant], then [onDone] runs. */
    fun toggleFollowedParticipant(participant: Participant, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            val result = participantsRepository.toggleFollow(participant)
            result.data?.let { _followedParticipant.value = it }
            // A private participant is refused (403) without its PIN code: MainActivity opens it, which asks for the code
            if (result.error?.statusCode == 403) _selectedParticipant.value = participant
            else result.error?.let { failure.value = it }
            onDone()
        }
    }

    /** Follows the participant with [participantId] (a push notification's follow action). */
    suspend fun followParticipant(participantId: Long) {
        val result = participantsRepository.follow(participantId, null)
        result.data?.let { _followedParticipant.value = it }
        result.error?.let { failure.value = it }
    }

    /** Asks the participant sheet to offer a new profile: claiming a participant needs one. */
    val createProfileEvent = SingleLiveEvent<Participant>()

    /** Asks the participant sheet to open the start-number sheet, whose number links the participant to the profile. */
    val claimParticipantEvent = SingleLiveEvent<Participant>()

    /** "This is me" on a participant's sheet: claims [participant] by its start number, or offers a profile first. */
    fun performProfileAction(context: Context, participant: Participant, onDone: () -> Unit) {
        if (profileRepository.getProfileLiveData().value == null) createProfileEvent.value = participant
        else claimParticipantEvent.value = participant
        onDone()
    }

    /**
     * Completely log out and reset participant data from the app
     *
     * @param deleteAccount Set to true to also delete the profile
     */
    suspend fun logout(deleteAccount: Boolean) {

        // The order matters here. The old push token is deleted remotely while the session still
        // exists, and the profile is deleted before SessionCleaner wipes local state. Only after
        // that does the sync run and a fresh token get registered.
        progressController.setActive(false)
        deletePushToken()
        if (deleteAccount) deleteProfile()
        SessionCleaner.clear(true)
        // Make sure a unique identifier exists
        if (shouldBackupPreferences.getString("unique_identifier", null) == null) {
            val uuid = UUID.randomUUID().toString()
            val editor = shouldBackupPreferences.edit()
            editor.putPreferenceValue("unique_identifier" to uuid)
            editor.apply()
        }
        AppLogger.log("UUID: %s", shouldBackupPreferences.getString("unique_identifier", null))
        syncManager.sync(true)
        updatePushToken()
    }

    /**
     * Delete the user's profile
     */
    private suspend fun deleteProfile() {
        // The result is discarded. A failed deletion does not stop the logout.
        profileRepository.deleteProfile().dataOrNull()
    }

    /**
     * Delete the remote push token
     */
    private suspend fun deletePushToken() {
        val oldToken = defaultPreferences.getString("push_token", null)
        // A missing stored token is sent as an empty string instead of skipping the call. Any
        // failure is swallowed by dataOrNull, so logout continues either way.
        pushTokenRepository.deletePushToken(oldToken.orEmpty()).dataOrNull()
    }

    /**
     * Publish the notification action and pass the event id to the notifications repository
     */
    fun setPushEvent(eventId: Long, action: NotificationAction) {
        _notificationAction.value = action
        // A value of -1 means there is no event id. The action is still published, but nothing is
        // sent to the repository.
        if (eventId != -1L) {
            viewModelScope.launch {
                notificationsRepository.setPushEvent(eventId).dataOrNull()
            }
        }
    }

    fun toggleFollow(context: Context, followedParticipant: Participant, onCancel: () -> Unit) {

        // Unfollowing asks for confirmation, while following happens immediately. The onCancel
        // callback lets the caller undo an optimistic UI change when the dialog is cancelled.
        if (followedParticipant.followed) {
            AlertBuilder(context, 0).apply {
                setTitle(R.string.general_unfollow)
                setMessage(R.string.participant_unfollow_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch {
                        participantsRepository.toggleFollow(followedParticipant)
                    }
                }
                setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            }.also { alertBuilder ->
                alertBuilder.show()
            }
        } else {
            viewModelScope.launch {
                participantsRepository.toggleFollow(followedParticipant)
            }
        }
    }

    /**
     * Toggle the favourite status of an event
     *
     * @param context The context to show the dialogs in
     * @param event The event to favourite or unfavourite
     */
    fun toggleFavourite(context: Context, event: Event) {

        // Removing a favourite asks for confirmation, while adding one happens immediately.
        // Cancelling only dismisses the dialog.
        if (event.isFavourite) {
            AlertBuilder(context, 0).apply {
                setTitle(R.string.event_remove_from_favourites_dialog_title)
                setMessage(R.string.event_remove_from_favourites_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch {
                        eventRepository.toggleFavourite(event)
                    }
                }
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            }.also { alertBuilder ->
                alertBuilder.show()
            }
        } else {
            viewModelScope.launch {
                eventRepository.toggleFavourite(event)
            }
        }
    }

    /**
     * Create default settings if there are none, otherwise turn off the notification
     * categories that are not enabled
     *
     * @param manager The manager to check the notification channels with
     * @return The settings object with checked values
     */
    private fun EventSettings?.withNotificationSettingsDefaults(manager: NotificationChannelManager): EventSettings {
        // With no stored settings, the defaults mirror the channel state directly. Role and name
        // stay null and flag stays false.
        if (this == null) {
            return EventSettings(
                role = null,
                name = null,
                flag = false,
                generalNotifications = isChannelEnabled(manager, "general"),
                liveTrackingNotifications = isChannelEnabled(manager, "live_tracking")
            )
        }
        val generalEnabled = this.isGeneralEnabled(manager)
        val liveTrackingEnabled = this.isLiveTrackingEnabled(manager)
        // Only builds a copy when a channel is off. The copy forces that category to false and
        // keeps the other value as stored, so a user-level off in the system settings always wins
        // over the saved preference.
        return if (!generalEnabled || !liveTrackingEnabled) {
            this.copy(
                generalNotifications = generalNotifications.takeIf { generalEnabled } ?: false,
                liveTrackingNotifications = liveTrackingNotifications.takeIf { liveTrackingEnabled }
                    ?: false
            )
        } else {
            this
        }
    }

    /**
     * Compares the stored settings against what the notification channels allow. Changed settings
     * are written through updateSettings. Unchanged settings are still saved, to event-specific
     * storage when there is no profile or by re-sending the profile otherwise, so every call ends
     * in exactly one write.
     */
    fun setNotificationSettings(notificationManager: NotificationChannelManager) {
        viewModelScope.launch {
            val profile = profileRepository.getProfile()

            val oldSettings = profile?.settings ?: settingsRepository.getEventSettings(
                EventConfig.currentEventId()
            )?.settings

            val newSettings = oldSettings.withNotificationSettingsDefaults(notificationManager)

            when {
                oldSettings != newSettings -> updateSettings(
                    profile,
                    newSettings
                )
                // Save settings to event unspecific storage
                profile == null -> settingsRepository.saveEventSettings(
                    EventConfig.currentEventId(), newSettings
                )
                // Update the profile
                else -> profileRepository.updateProfile(profile, false)
            }
        }
    }

    /**
     * Save the settings on the profile if present, otherwise through the settings repository
     */
    private suspend fun updateSettings(profile: Profile?, settings: EventSettings) {
        // When there is a profile, settings are stored on it. Otherwise they go through the
        // settings repository. In both cases a failure is ignored.
        if (profile != null) {
            profileRepository.updateSettings(settings).dataOrNull()
        } else {
            settingsRepository.saveSettings(settings).dataOrNull()
        }
    }

    fun updatePushToken() {
        viewModelScope.launch {
            // The token is stored locally only after the backend accepts it. A failed registration
            // leaves the previous value in "push_token", and that is the value deleted on the next
            // logout.
            val pushToken = FirebaseMessaging.getInstance().token.await()

            val result: PushToken? = pushTokenRepository.register(pushToken).dataOrNull()

            if (result != null) {
                val editor = defaultPreferences.edit()
                editor.putPreferenceValue("push_token" to pushToken)
                editor.apply()
                AppLogger.log("PUSH_TOKEN: %s", pushToken)
            }
        }
    }
}

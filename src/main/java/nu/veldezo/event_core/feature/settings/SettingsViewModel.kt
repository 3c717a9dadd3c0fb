/*
 * Builds the settings screen's rows from the signed-in profile and the stored settings of the
 * selected event, and saves switch changes back. profile and settings mirror their repository
 * sources, combine pairs them, and items maps each pair into account, preference, notification,
 * privacy and about sections before debouncing the result. Each setter copies one field of
 * currentSettings and saves it; onSuccess re-posts the unchanged values so items rebuilds, while a
 * failed result instead posts refreshEvents so the fragment redraws its rows.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import config.EventConstants
import dagger.hilt.android.lifecycle.HiltViewModel
import display.EventSettingsHolder
import app.race.display.SettingsItem
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import app.ui.dispatch.combine
import app.livedata.SingleLiveEvent
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import repository.ProfileRepository
import repository.SettingsRepository
import result.ApiResult
import routing.Navigator
import app.settings2.GpsSettingFiller
import app.settings2.LiveTrackingSettingFiller
import util.ResultUtils
import app.ui.dispatch.debounce
import analytics.AnalyticsHelper
import app.analytics.ScreenAnalytics
import nu.veldezo.event_core.data.model.EventSettings

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    val navigator: Navigator,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    val analytics = ScreenAnalytics(analyticsHelper, "settings")

    fun setLoggedOut() {
        mutableLoggedIn.value = false
    }

    fun setLoggedIn() {
        mutableLoggedIn.value = true
    }

    private val mutableLoggedIn = MutableLiveData<Boolean>()
    val loggedIn: LiveData<Boolean> = mutableLoggedIn

    /**
     * A MediatorLiveData rather than the repository's LiveData directly, so onSuccess can set its
     * value again and push a rebuild.
     */
    private val profile = MediatorLiveData<Profile?>().apply {
        addSource(profileRepository.currentProfile) { value = it }
    }

    private val settings = MediatorLiveData<EventSettingsHolder?>().apply {
        // The event id is read once, when the view model is constructed.
        addSource(settingsRepository.settingsDao.getSettings(ActiveEventManager.selectedEventId)) { value = it }
    }

    private val profileAndSettings = combine(profile, settings)

    val items: LiveData<List<SettingsItem>> = profileAndSettings.map { (profile, settingsHolder) ->
        if (profile == null && settingsHolder == null && ActiveEventManager.hasSelectedEvent())
            return@map emptyList()

        // A var because the notification rows read it only after the profile's settings may have
        // replaced it; the newsletter row reads the profile directly.
        var settings = settingsHolder?.settings
        val hasActiveEvent = ActiveEventManager.hasSelectedEvent()

        val items = buildList<SettingsItem> {
            // Header
            addAll(
                when (profile) {
                    // Logged out shows register and log in; logged in shows edit profile and log
                    // out.
                    null -> listOf(
                        SettingsItem.ButtonItem(R.drawable.ic_profile, SettingsButtonAction.REGISTER),
                        SettingsItem.ButtonItem(R.drawable.ic_login, SettingsButtonAction.LOG_IN),
                    )

                    else -> listOf(
                        SettingsItem.ButtonItem(R.drawable.ic_profile, SettingsButtonAction.EDIT_PROFILE),
                        SettingsItem.ButtonItem(R.drawable.ic_logout, SettingsButtonAction.LOG_OUT),
                    )
                },
            )

            // Preferences
            addAll(
                buildList {
                    add(SettingsItem.HeaderItem(R.string.settings_preferences))

                    add(SettingsItem.ButtonItem(R.drawable.ic_phone, SettingsButtonAction.APPEARANCE))
                    add(SettingsItem.ButtonItem(R.drawable.ic_units, SettingsButtonAction.UNITS))
                    add(SettingsItem.ButtonItem(R.drawable.ic_check_circle_line, SettingsButtonAction.FEATURES))

                    // The newsletter switch needs both an event and a profile; a profile without
                    // settings shows it off.
                    if (hasActiveEvent && profile != null) {
                        val value = profile.settings?.acceptsNewsletter ?: false
                        add(SettingsItem.SwitchRemoteItem(R.drawable.ic_newsletter, value, SettingsSwitchAction.NEWSLETTER))
                    }
                },
            )

            // The profile's own settings take precedence over the stored event settings
            profile?.settings?.let { settings = it }

            // Notifications
            addAll(
                when {
                    // The whole notifications section, header included, appears only with an event
                    // selected; otherwise it adds nothing.
                    hasActiveEvent -> buildList {
                        add(SettingsItem.HeaderItem(R.string.settings_notifications))

                        val enabled = settings?.newsFeedEnabled ?: false
                        add(SettingsItem.SwitchNotificationItem(R.drawable.ic_bell_padded, "general", enabled, SettingsSwitchAction.GENERAL_UPDATES))

                        // The filler receives this section's list under construction and the
                        // settings chosen above, which may be null.
                        Feature.LIVE_TRACKING.applyIfEnabled(LiveTrackingSettingFiller(this, settings))
                    }

                    else -> emptyList()
                },
            )

            // Privacy settings
            addAll(
                buildList {
                    add(SettingsItem.HeaderItem(R.string.settings_privacy))

                    // Logged out, the privacy section holds only its header and the privacy policy
                    // button.
                    profile?.let { profile ->
                        add(SettingsItem.SwitchRemoteItem(R.drawable.ic_private_eye, profile.isPrivate, SettingsSwitchAction.PRIVATE_ACCOUNT))

                        if (hasActiveEvent) {
                            // GPS needs both a profile and an event; the filler gets the profile
                            // and this section's list.
                            Feature.GPS_TRACKING.applyIfEnabled(GpsSettingFiller(profile, this))
                        }
                    }

                    add(SettingsItem.ButtonItem(R.drawable.ic_information, SettingsButtonAction.PRIVACY_POLICY))
                },
            )

            // Other / Customizable
            addAll(
                when (EventConstants.settingsVariant) {
                    else -> emptyList()
                },
            )

            // Footer
            addAll(
                listOf(
                    SettingsItem.HeaderItem(R.string.settings_about_this_app),
                    SettingsItem.ButtonItem(null, SettingsButtonAction.FEEDBACK),
                    SettingsItem.ButtonItem(null, SettingsButtonAction.TERMS_OF_USE),
                    SettingsItem.ButtonItem(null, SettingsButtonAction.ABOUT),
                ),
            )
        }

        return@map items
    }.debounce(viewModelScope, 200L)

    /**
     * A result with no error re-assigns both current values; LiveData dispatches even an unchanged
     * value to its observers, which lets items rebuild. setValue is main-thread only, so callers
     * must be on the main thread.
     */
    fun onSuccess(result: ApiResult) {
        if (ResultUtils.error(result) == null) {
            profile.value = profile.value
            settings.value = settings.value
        }
    }

    private val mutableRefreshEvents = SingleLiveEvent<Boolean>()
    val refreshEvents = mutableRefreshEvents

    /** The settings the switches change: the profile's when logged in, else the device's. */
    private fun currentSettings(): EventSettings =
        profile.value?.settings ?: settings.value?.settings ?: EventSettings()

    /**
     * Sends [changed] settings: to the profile when logged in, else kept on the device and sent
     * for its pushes. A failure rebinds the list so the switch shows the kept value again.
     */
    private suspend fun saveSettings(changed: EventSettings) {
        // Logged in, the change goes to the profile; logged out, for example turning general
        // updates on, it is saved under selectedEventId with the copied settings.
        val result: ApiResult = if (profile.value != null) {
            profileRepository.updateSettings(changed)
        } else {
            settingsRepository.saveEventSettings(ActiveEventManager.selectedEventId, changed)
        }
        onSuccess(result)
        // On failure no value is re-posted, so items stays as it was and only the refresh event
        // redraws the switch.
        if (ResultUtils.error(result) != null) mutableRefreshEvents.value = true
    }

    /** Loads the profile again; the list follows it. */
    suspend fun reload() {
        // Goes through onSuccess, so a fetch without error also re-posts both values and rebuilds
        // the list.
        onSuccess(profileRepository.fetchProfile())
    }

    /**
     * Each setter reads currentSettings at call time and changes one field, so every other field
     * is sent back as it currently is.
     */
    suspend fun setNewsletter(value: Boolean) = saveSettings(currentSettings().copy(flag = value))

    suspend fun setGeneralUpdates(value: Boolean) = saveSettings(currentSettings().copy(generalNotifications = value))

    suspend fun setLiveTrackingUpdates(value: Boolean) = saveSettings(currentSettings().copy(liveTrackingNotifications = value))

    suspend fun setUseGps(value: Boolean) = saveSettings(currentSettings().copy(gpsTracking = value))

    /** Turning the account private goes through the PIN code screen; here it is only turned off. */
    suspend fun setPrivateAccount(value: Boolean) {
        // Without a profile it returns at once, with no request and no refresh event.
        val current = profile.value ?: return
        val result = profileRepository.updateProfile(current.copy(privateAccount = value))
        onSuccess(result)
        if (ResultUtils.error(result) != null) mutableRefreshEvents.value = true
    }
}

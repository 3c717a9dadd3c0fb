/*
 * Holds the per-channel on/off map that the page writes, and maps it into a two-flag toggle object
 * for the view to bind.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The notifications page of the profile setup: which notification channels the system has on
 * ("general", "live_tracking"), as the page reads them on every resume.
 */
@HiltViewModel
class ProfileSetupNotificationsViewModel @Inject constructor() : ViewModel() {

    /** Channel id to whether the system lets it through. */
    val notificationState = MutableLiveData<Map<String, Boolean>>()

    /** The toggles to show; a channel not read yet counts as on. */
    val notifications: LiveData<NotificationToggles> = notificationState.map { state ->
        NotificationToggles(
            general = state["general"] ?: true,
            liveTracking = state["live_tracking"] ?: true,
        )
    }

    /**
     * As a data class, two emissions with the same flags compare equal. For example, a map holding
     * only general = false yields general off and liveTracking on.
     */
    data class NotificationToggles(val general: Boolean, val liveTracking: Boolean)
}

/*
 * Turns two flags, location switched on and permission granted, into one of three ViewState values
 * that the page renders. The fragment pushes both flags through the setters. The setters skip
 * values that have not changed. state is derived from the two LiveData values and exposed as
 * LiveData.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.dispatch.combineLatest
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupGpsViewModel @Inject constructor(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository
) : BaseViewModel() {

    /**
     * Read once at construction under the same key the fragment reads. It is false when the key is
     * missing.
     */
    private val isLastPage = handle.get<Boolean>("extra_is_last_page") ?: false

    private val gpsEnabled = MutableLiveData(false)
    private val permissionGranted = MutableLiveData(false)

    /**
     * The checks run in order: GPS off wins whatever the permission is. (false, true) gives
     * Disabled, (true, false) gives PermissionNeeded, and (true, true) gives AllSetUp. The != true
     * tests also treat null as not set.
     */
    val state = gpsEnabled.combineLatest(permissionGranted).map { (gpsEnabled, permissionGranted) ->
        when {
            gpsEnabled != true -> ViewState.Disabled
            permissionGranted != true -> ViewState.PermissionNeeded
            else -> ViewState.AllSetUp(isLastPage)
        }
    }

    /**
     * The comparison uses the value at call time. The write runs in viewModelScope, whose
     * dispatcher is the main thread.
     */
    fun setGpsEnabled(enabled: Boolean) {
        if (enabled != gpsEnabled.value) {
            viewModelScope.launch { gpsEnabled.value = enabled }
        }
    }

    /**
     * Writes with setValue directly, so callers must be on the main thread.
     */
    fun setPermissionGranted(granted: Boolean) {
        if (granted != permissionGranted.value) {
            permissionGranted.value = granted
        }
    }

    /**
     * Each property holds an Android resource id, not text.
     */
    abstract class ViewState(
        val status: Int,
        val description: Int,
        val color: Int,
        val buttonText: Int
    ) {
        /** The same values under the names the page's Java observer reads. */
        @JvmField val titleRes: Int = status
        @JvmField val descriptionRes: Int = description
        @JvmField val colorRes: Int = color
        @JvmField val buttonTextRes: Int = buttonText

        object Disabled : ViewState(
            R.string.profile_setup_gps_status_disabled,
            R.string.profile_setup_gps_description,
            R.color.gps_disabled,
            R.string.profile_setup_gps_enable_gps
        )

        /**
         * GPS is on in this state, so it reuses the enabled status and colour.
         */
        object PermissionNeeded : ViewState(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_permission_description,
            R.color.gps_enabled,
            R.string.profile_setup_gps_grant_permission
        )

        /**
         * A class rather than an object because the button label depends on isLastPage: true gives
         * go_to_profile, false gives general_next.
         */
        class AllSetUp(isLastPage: Boolean) : ViewState(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_all_set_up_description,
            R.color.gps_enabled,
            if (isLastPage) R.string.profile_setup_gps_go_to_profile else R.string.general_next
        )
    }
}

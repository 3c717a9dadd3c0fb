package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.ViewState
import nu.veldezo.shared.data.network.Status
import repository.ProfileRepository

/**
 * The profile setup wizard, shared by its pages (scoped to the profileSetup graph): which page is
 * shown, the role chosen, and the saving of the finished setup.
 */
@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    private val _state = MutableLiveData<ViewState<Profile>>(ViewState.Loading)
    val state: LiveData<ViewState<Profile>> = _state

    /** The profile the wizard started with; its pages are built from it. */
    private val _setupProfile = MutableLiveData<Profile>()
    val setupProfile: LiveData<Profile> = _setupProfile

    /** The profile as saved by the wizard; finished once the last page is done. */
    private val _profile = MutableLiveData<Profile?>()
    val profile: LiveData<Profile?> = _profile

    /** The page shown (0 = first). */
    @JvmField
    val currentPage = MutableLiveData(0)

    /** The role picked on the role page. */
    var selectedRole: ProfileRole? = null

    private val _saving = MutableLiveData(false)
    val saving: LiveData<Boolean> = _saving

    /** Starts the wizard for [profile]; later calls keep the progress made. */
    fun init(profile: Profile) {
        if (_setupProfile.value != null) return
        selectedRole = profile.eventSettings?.role
        _setupProfile.value = profile
        _state.value = ViewState.Success(profile)
    }

    fun onPageSelected(position: Int) {
        if (currentPage.value != position) currentPage.value = position
    }

    fun goToPage(page: Int) {
        currentPage.value = page
    }

    fun goToNext() {
        currentPage.value = (currentPage.value ?: 0) + 1
    }

    /** A page is done: the next page, or the end of the setup on the last page. */
    fun nextStep(isLastPage: Boolean) {
        if (isLastPage) finish() else goToNext()
    }

    fun finishStep(isLastPage: Boolean) = nextStep(isLastPage)

    fun nextPage(isLastPage: Boolean) = nextStep(isLastPage)

    fun submit(isLastPage: Boolean) = nextStep(isLastPage)

    /** The role page's button; [finish] when the chosen role has no further pages. */
    fun onRoleChosen(finish: Boolean) {
        if (finish) finishSetup(true) else goToNext()
    }

    fun finish() = finishSetup(true)

    /** Saves the setup as finished, with the chosen role when [saveRole]. */
    fun finishSetup(saveRole: Boolean) {
        viewModelScope.launch { save(null, saveRole) }
    }

    /** Saves the notification choices of [settings] and finishes the setup. */
    suspend fun saveSettings(settings: EventSettings) {
        save(settings, true)
    }

    private suspend fun save(settings: EventSettings?, saveRole: Boolean) {
        val current = profileRepository.currentProfile.value ?: _setupProfile.value ?: return
        val old = current.eventSettings ?: EventSettings()
        val merged = old.copy(
            role = if (saveRole) selectedRole ?: old.role else old.role,
            generalNotifications = settings?.generalNotifications ?: old.generalNotifications,
            liveTrackingNotifications = settings?.liveTrackingNotifications ?: old.liveTrackingNotifications,
        )
        _saving.value = true
        val result = profileRepository.updateProfile(current.copy(eventSettings = merged, isFinished = true))
        _saving.value = false
        if (result.status == Status.SUCCESS) {
            _profile.value = result.data
        } else {
            _state.value = ViewState.Failure()
        }
    }
}

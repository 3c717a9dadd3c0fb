/*
 * Drives the wizard through currentPage and ends it by saving the profile, marked finished, with
 * the chosen role and notification settings. init must run first: it seeds selectedRole and the
 * Success state from the starting profile, and it ignores later calls. nextStep and its aliases,
 * finishSetup, saveSettings and onRoleChosen all end in either goToNext or finish. finish launches
 * save in viewModelScope, which publishes either the saved profile or a Failure state.
 */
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
        // This guard keeps progress when a page calls init again: the first profile and any role
        // picked since both stay.
        if (_setupProfile.value != null) return
        selectedRole = profile.eventSettings?.role
        _setupProfile.value = profile
        _state.value = ViewState.Success(profile)
    }

    fun onPageSelected(position: Int) {
        // Equal positions are skipped so observers are not notified again when the pager reports
        // the page already shown.
        if (currentPage.value != position) currentPage.value = position
    }

    fun goToPage(page: Int) {
        currentPage.value = page
    }

    fun goToNext() {
        // A null page counts as 0, so the first call moves to page 1.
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
        if (finish) finish() else goToNext()
    }

    fun finish() {
        viewModelScope.launch { save() }
    }

    /** The number of pages the wizard shows, once they are built. */
    var pageCount = 0

    /** The notifications chosen on their page, saved with the finished setup. */
    private var notifications: EventSettings? = null

    /**
     * The button of the role page ([rolePage]) or of the notifications page: a role other than
     * participant has no further pages and finishes the setup; otherwise the next page, or the end
     * of the setup on the last page.
     */
    fun finishSetup(rolePage: Boolean) {
        // On the role page, a participant goes on to the next page, and any other role, including
        // none, finishes. Elsewhere, with pageCount 4, page 3 is last, and pageCount 0 makes every
        // page last.
        if (rolePage) onRoleChosen(selectedRole != ProfileRole.PARTICIPANT)
        else nextStep((currentPage.value ?: 0) >= pageCount - 1)
    }

    /** The notifications page's choices ([settings]): kept for the end of the setup, then [finishSetup]. */
    fun saveSettings(settings: EventSettings) {
        notifications = settings
        finishSetup(false)
    }

    /** Saves the setup as finished, with the chosen role and notifications. */
    private suspend fun save() {
        // Prefers the repository's current profile over the one the wizard started with. Nothing
        // is saved when neither exists.
        val current = profileRepository.currentProfile.value ?: _setupProfile.value ?: return
        val old = current.eventSettings ?: EventSettings()
        // Only chosen values override stored ones. If the notifications page was never completed,
        // both notification flags stay as stored.
        val merged = old.copy(
            role = selectedRole ?: old.role,
            generalNotifications = notifications?.generalNotifications ?: old.generalNotifications,
            liveTrackingNotifications = notifications?.liveTrackingNotifications ?: old.liveTrackingNotifications,
        )
        // saving brackets the request so the pages can show progress while updateProfile runs.
        _saving.value = true
        val result = profileRepository.updateProfile(current.copy(eventSettings = merged, isFinished = true))
        _saving.value = false
        // On failure, state becomes a Failure without an error and profile stays unset, so the
        // wizard does not count as finished.
        if (result.status == Status.SUCCESS) {
            _profile.value = result.data
        } else {
            _state.value = ViewState.Failure()
        }
    }
}

/*
 * Holds one LiveData per edited field, filled from the repository's current profile by
 * FormState.reset and onProfileUpdate and changed by the screens' setters. Validation functions
 * put string resource ids into the error fields. Each save copies the loaded profile with the
 * changed fields and sends it through runSave. runSave drives the shared State and loading state
 * around the call, plus an optional flag of the screen, and each screen then hears of success
 * through its own one-shot event. Roles bypass runSave and report through saveState instead.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHelper
import app.analytics.ScreenAnalytics
import app.base.BaseViewModel
import app.countries.CountryData
import app.livedata.SingleLiveEvent
import app.repository.SportIdRepository
import app.util.formatDate
import country.CountryItem
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import java.time.LocalDate
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.State as SaveState
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.LoadingState
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import repository.ProfileRepository

/**
 * The edit-profile screens (name, date of birth, e-mail, password, nationality, gender, role and
 * the profile picture) share this view model through the `editProfile` navigation graph. Each
 * screen edits its fields here and saves them to the profile through [ProfileRepository]; the
 * password goes to the account ([SportIdRepository]).
 */
@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val sportIdRepository: SportIdRepository,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    val analytics = ScreenAnalytics(analyticsHelper, "settings_edit_profile")

    /** The state of the last save of any of the screens. */
    sealed class State {
        data object Idle : State()
        data object Loading : State()
        data object Saved : State()
        data class Failed(val error: NetworkError?) : State()

        // True only for Loading; Saved and Failed both count as done.
        val isLoading: Boolean
            get() = this == Loading
    }

    private val mutableState = MutableLiveData<State>(State.Idle)
    val stateLiveData: LiveData<State> = mutableState
    /**
     * The same LiveData as stateLiveData, under a second name.
     */
    val state: LiveData<State> = mutableState

    /** The profile as last loaded. */
    val user: LiveData<Profile?> = profileRepository.currentProfile

    /**
     * Null until the profile is loaded; until then every save returns without doing anything.
     */
    private val profile: Profile?
        get() = user.value

    // Name

    @JvmField val firstName = MutableLiveData<String?>()
    @JvmField val lastName = MutableLiveData<String?>()
    /**
     * Set by saveName when either name is blank.
     */
    @JvmField val nameError = MutableLiveData<Int?>()
    @JvmField val firstNameError = MutableLiveData<Int?>()
    @JvmField val lastNameError = MutableLiveData<Int?>()

    fun setFirstName(value: String) {
        firstName.value = value
    }

    fun setLastName(value: String) {
        lastName.value = value
    }

    // Password

    @JvmField val currentPassword = MutableLiveData<String?>()
    @JvmField val newPassword = MutableLiveData<String?>()
    @JvmField val currentPasswordError = MutableLiveData<Int?>()
    @JvmField val newPasswordError = MutableLiveData<Int?>()

    fun setPasswordVerification(value: String) {
        currentPassword.value = value
    }

    fun setPasswordNew(value: String) {
        newPassword.value = value
    }

    /**
     * The flag that runSave toggles for saveName and changePassword.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /** A name saved. */
    val userUpdated = SingleLiveEvent<Boolean>()

    /** A password changed through [update]. */
    val passwordUpdated = SingleLiveEvent<Boolean>()

    /** A password changed through the password screen's own check ([changePassword]). */
    val passwordChanged = SingleLiveEvent<Boolean>()

    /**
     * Names made only of whitespace count as missing.
     */
    private fun namesValid() = !firstName.value.isNullOrBlank() && !lastName.value.isNullOrBlank()

    /**
     * Lengths count after trimming, so "  abc12  " is 5 characters and fails the minimum of 6.
     */
    private fun passwordsValid() =
        (currentPassword.value?.trim()?.length ?: 0) >= MIN_PASSWORD_LENGTH &&
            (newPassword.value?.trim()?.length ?: 0) >= MIN_PASSWORD_LENGTH

    /**
     * Whether the form on screen can be saved: the passwords once one is typed, else the names.
     */
    val formValid: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // A password counts as typed before trimming, so a single space in either field switches
        // the check to the passwords and makes the form invalid.
        val check = {
            val passwordTyped = !currentPassword.value.isNullOrEmpty() || !newPassword.value.isNullOrEmpty()
            value = if (passwordTyped) passwordsValid() else namesValid()
        }
        // Recomputed on any change; until one of the four fields gets a value, the result has
        // none.
        addSource(firstName) { check() }
        addSource(lastName) { check() }
        addSource(currentPassword) { check() }
        addSource(newPassword) { check() }
    }

    /** Saves the name, or with [onlyPassword] changes the password. */
    fun update(onlyPassword: Boolean = false) {
        viewModelScope.launch {
            if (onlyPassword) {
                // Success goes to passwordUpdated rather than the default passwordChanged.
                if (validatePasswords()) changePassword(passwordUpdated)
            } else {
                saveName()
            }
        }
    }

    /** Shows the password errors; true when both passwords have at least 6 characters. */
    fun validatePasswords(): Boolean {
        // Both errors are set in one pass so the two fields show their messages together.
        val currentOk = (currentPassword.value?.trim()?.length ?: 0) >= MIN_PASSWORD_LENGTH
        val newOk = (newPassword.value?.trim()?.length ?: 0) >= MIN_PASSWORD_LENGTH
        currentPasswordError.value = if (currentOk) null else R.string.change_password_current_error_min_6_chars
        newPasswordError.value = if (newOk) null else R.string.change_password_new_error_min_6_chars
        return currentOk && newOk
    }

    suspend fun saveName() {
        // Without a loaded profile there is nothing to copy, and no error is shown.
        val current = profile ?: return
        if (!namesValid()) {
            nameError.value = R.string.settings_edit_profile_name_required
            return
        }
        nameError.value = null
        val result = runSave(mutableLoading) {
            // Names are trimmed only here, so " Anna " is stored as "Anna".
            profileRepository.updateProfile(current.copy(firstName = firstName.value?.trim(), lastName = lastName.value?.trim()))
        }
        if (result.status == Status.SUCCESS) userUpdated.value = true
    }

    /** Changes the account's password; [done] hears of the success. */
    suspend fun changePassword(done: SingleLiveEvent<Boolean> = passwordChanged) {
        // There is no length check here; update runs validatePasswords first, and other callers
        // must do the same.
        val current = currentPassword.value?.trim() ?: return
        val new = newPassword.value?.trim() ?: return
        val result = runSave(mutableLoading) { sportIdRepository.changePassword(current, new) }
        if (result.status == Status.SUCCESS) {
            // Clearing both fields makes formValid fall back to the names check.
            currentPassword.value = null
            newPassword.value = null
            done.value = true
        } else {
            // Every failure, whatever its cause, shows as a wrong current password.
            currentPasswordError.value = R.string.change_password_current_error_invalid
        }
    }

    /** Clears what the screens typed, so a screen opened again starts from the profile. */
    inner class FormState {
        /**
         * Touches fields declared further down, so it may only run once construction has finished.
         */
        fun reset() {
            firstName.value = profile?.firstName
            lastName.value = profile?.lastName
            currentPassword.value = null
            newPassword.value = null
            listOf(nameError, firstNameError, lastNameError, currentPasswordError, newPasswordError, dateOfBirthError, countryError, emailError, genderError)
                .forEach { it.value = null }
            dateOfBirth.value = profile?.birthDate
            // A code that CountryData cannot resolve leaves no country picked.
            country.value = profile?.nationality?.let { countryOf(it) }
            email.value = profile?.email
            gender.value = profile?.gender
            // Also drops a Saved or Failed state left by an earlier visit.
            mutableState.value = State.Idle
        }
    }

    val formState = FormState()

    // Date of birth and nationality

    @JvmField val dateOfBirth = MutableLiveData<LocalDate?>()
    @JvmField val dateOfBirthError = MutableLiveData<Int?>()

    /**
     * The text is empty while no date is picked.
     */
    val dateOfBirthText: LiveData<String> = dateOfBirth.map { it?.formatDate(FormatStyle.LONG) ?: "" }

    /** Whether the picked date differs from the profile's. */
    val dateOfBirthChanged: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // user is a source as well, so a profile reload compares the picked date again.
        val check = { value = dateOfBirth.value != null && dateOfBirth.value != profile?.birthDate }
        addSource(dateOfBirth) { check() }
        addSource(user) { check() }
    }

    @JvmField val country = MutableLiveData<CountryItem?>()
    @JvmField val countryError = MutableLiveData<Int?>()

    val countryText: LiveData<String> = country.map { it?.localizedName() ?: "" }

    /** Whether the picked country differs from the profile's nationality. */
    val countryChanged: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Codes compare case-insensitively, so "nl" against "NL" is unchanged. A missing
        // nationality compares as "", so any pick counts as a change.
        val check = {
            value = country.value != null &&
                !country.value!!.alpha2Code.equals(profile?.nationality ?: "", ignoreCase = true)
        }
        addSource(country) { check() }
        addSource(user) { check() }
    }

    /** A date of birth or nationality saved. */
    val saved = SingleLiveEvent<Boolean>()

    /** Saves the date of birth and the nationality, as far as they changed. */
    fun saveData() {
        viewModelScope.launch {
            // The flags only update while something observes them, so the screen must observe
            // both. Each save that succeeds fires saved, so it can fire twice.
            if (dateOfBirthChanged.value == true) saveDateOfBirth()
            if (countryChanged.value == true) saveCountry()
        }
    }

    suspend fun saveDateOfBirth() {
        val current = profile ?: return
        val date = dateOfBirth.value
        // Today is accepted, and any later date is refused.
        if (date == null || date.isAfter(LocalDate.now())) {
            dateOfBirthError.value = R.string.settings_edit_profile_date_of_birth_invalid
            return
        }
        dateOfBirthError.value = null
        saveProfile(current.copy(birthDate = date), saved)
    }

    suspend fun saveCountry() {
        val current = profile ?: return
        val picked = country.value ?: run {
            countryError.value = R.string.settings_edit_profile_country_required
            return
        }
        countryError.value = null
        // Only the two-letter code is stored.
        saveProfile(current.copy(nationality = picked.alpha2Code), saved)
    }

    // E-mail and gender

    @JvmField val email = MutableLiveData<String?>()
    @JvmField val emailError = MutableLiveData<Int?>()

    fun setEmail(value: String) {
        email.value = value
    }

    /**
     * Set by runSave for every save, whichever screen started it.
     */
    private val mutableLoadingState = MutableLiveData(LoadingState.STANDBY)
    val loadingState: LiveData<LoadingState> = mutableLoadingState

    /** An e-mail address, gender or role saved. */
    val saveEvent = SingleLiveEvent<Boolean>()

    /** Shows the e-mail errors; true when the address is filled in and valid. */
    fun validateEmail(): Boolean {
        val value = email.value
        // The required check comes before the pattern: "anna@" gives the invalid message, while
        // null or "" gives the required one.
        emailError.value = when {
            value.isNullOrEmpty() -> R.string.register_email_error_required
            !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> R.string.register_email_error_invalid
            else -> null
        }
        return emailError.value == null
    }

    /**
     * Saves what changed on the e-mail and role screens: the e-mail address when it differs from
     * the profile's, the role when another one is selected.
     */
    fun save() {
        viewModelScope.launch {
            val current = profile
            // Compared untrimmed, so the same address with added spaces counts as a change.
            val emailChanged = email.value != null && email.value != current?.email
            val roleChanged = roleSelection.value != null && roleSelection.value != roleOf(current)
            // An invalid address stops only the e-mail save; a changed role is still saved.
            if (emailChanged && validateEmail()) saveEmail()
            if (roleChanged) saveRole()
            // Nothing changed: the screen closes as after a save
            if (!emailChanged && !roleChanged) {
                saveEvent.value = true
                mutableSaveState.value = SaveState.Completed
            }
        }
    }

    suspend fun saveEmail() {
        val current = profile ?: return
        // Trimmed before it is stored.
        saveProfile(current.copy(email = email.value?.trim()), saveEvent)
    }

    @JvmField val gender = MutableLiveData<Gender?>()
    @JvmField val genderError = MutableLiveData<Int?>()

    private val mutableGenderLoading = MutableLiveData(false)
    /**
     * Toggled only by saveGender, through runSave.
     */
    val genderLoading: LiveData<Boolean> = mutableGenderLoading

    /**
     * The offered list, replaced by onProfileUpdate and holding every gender until then.
     * genderState shows a gender outside it as none and always pairs it with a null text.
     */
    private var offeredGenders: List<Gender> = Gender.values().toList()

    /** The gender to show: one of the offered ones, or null with no free text. */
    val genderState: LiveData<Pair<Gender?, String?>> =
        gender.map { Pair<Gender?, String?>(it?.takeIf { gender -> gender in offeredGenders }, null) }

    fun setGender(value: Gender?) {
        gender.value = value
    }

    suspend fun saveGender() {
        val current = profile ?: return
        if (gender.value == null) {
            genderError.value = R.string.settings_edit_profile_gender_required
            return
        }
        genderError.value = null
        saveProfile(current.copy(gender = gender.value), saveEvent, mutableGenderLoading)
    }

    /**
     * Takes a new profile into the fields that were not edited yet; [genders] are the ones the
     * gender screen offers. [callback] runs once the fields are set.
     */
    fun onProfileUpdate(profile: Profile?, genders: List<Gender> = Gender.values().toList(), callback: () -> Unit) {
        offeredGenders = genders
        if (profile != null) {
            if (email.value == null) email.value = profile.email
            // Assigned even when unchanged, so genderState maps again against the newly offered
            // genders.
            gender.value = gender.value ?: profile.gender
        }
        // Runs with a null profile too.
        callback()
    }

    // Role

    @JvmField val roleSelection = MutableLiveData<Profile.Role?>()

    /** The role of the profile, as last loaded. */
    val roleState: LiveData<Profile.Role?> = user.map { roleOf(it) }

    /**
     * Every role in declaration order, and it never changes.
     */
    val roleList: LiveData<List<Profile.Role>> = MutableLiveData(Profile.Role.values().toList())

    /**
     * Only the role save and save() report here; the other saves use state.
     */
    private val mutableSaveState = MutableLiveData<SaveState>()
    val saveState: LiveData<SaveState> = mutableSaveState

    /** Takes the role of a newly loaded profile, unless another one is selected already. */
    fun updateProfile(profile: Profile?) {
        // Only the first profile sets the selection; later ones keep the user's choice.
        if (roleSelection.value == null) roleSelection.value = roleOf(profile)
    }

    fun selectRole(role: ProfileRole) {
        // A role with no role-screen counterpart clears the selection, which save() then treats as
        // no change.
        roleSelection.value = roleOf(role)
    }

    fun setRole(role: ProfileRole) = selectRole(role)

    suspend fun saveRole() {
        val selected = roleSelection.value ?: return
        // Without a loaded profile or settings, a default EventSettings is sent with the role
        // changed.
        val settings = profile?.settings ?: EventSettings()
        // Bypasses runSave, so state and loadingState stay untouched.
        mutableSaveState.value = SaveState.Loading
        val result = profileRepository.updateSettings(settings.copy(role = profileRoleOf(selected)))
        mutableSaveState.value = if (result.status == Status.SUCCESS) SaveState.Completed else SaveState.Error(result.error)
    }

    // Picture and account

    /** Uploads [image] (a JPEG) as the profile's picture. */
    suspend fun uploadAvatar(image: ByteArray) {
        // The repository takes a file path, so the bytes go through a temp file that the finally
        // block deletes even when the upload throws.
        val file = java.io.File.createTempFile("avatar", ".jpg")
        try {
            file.writeBytes(image)
            runSave(null) { profileRepository.updateImage(file.path) }
        } finally {
            file.delete()
        }
    }

    /** Removes the profile of this event; true when it is gone. */
    suspend fun deleteProfile(): Boolean =
        runSave(null) { profileRepository.deleteProfile() }.status == Status.SUCCESS

    private suspend fun saveProfile(
        changed: Profile,
        done: SingleLiveEvent<Boolean>,
        loadingFlag: MutableLiveData<Boolean>? = null,
    ) {
        val result = runSave(loadingFlag) { profileRepository.updateProfile(changed) }
        if (result.status == Status.SUCCESS) done.value = true
    }

    /** Runs a call with the loading states set, and keeps its outcome in [state]. */
    private suspend fun <T> runSave(loadingFlag: MutableLiveData<Boolean>?, call: suspend () -> Resource<T>): Resource<T> {
        // The loading states go up before the call and come down after it in reverse order. state
        // then ends as Saved or Failed with the call's error.
        mutableState.value = State.Loading
        mutableLoadingState.value = LoadingState.LOADING
        loadingFlag?.value = true
        val result = call()
        loadingFlag?.value = false
        mutableLoadingState.value = LoadingState.STANDBY
        mutableState.value = if (result.status == Status.SUCCESS) State.Saved else State.Failed(result.error)
        return result
    }

    /**
     * Any exception from the lookup becomes null.
     */
    private fun countryOf(code: String): CountryItem? =
        runCatching { CountryData.findCountry(code) }.getOrNull()

    companion object {
        const val MIN_PASSWORD_LENGTH = 6

        // Null when the profile, its settings or its role is missing, or when the role has no
        // counterpart.
        fun roleOf(profile: Profile?): Profile.Role? = profile?.settings?.role?.let { roleOf(it) }

        /** The role screen's role of a settings role; a follower has none of them. */
        fun roleOf(role: ProfileRole): Profile.Role? = when (role) {
            ProfileRole.PARTICIPANT -> Profile.Role.PARTICIPANT
            ProfileRole.SUPPORTER -> Profile.Role.FAMILY
            ProfileRole.VOLUNTEER -> Profile.Role.VOLUNTEER
            else -> null
        }

        // The inverse of roleOf for the three mapped roles, so FAMILY goes back to SUPPORTER.
        fun profileRoleOf(role: Profile.Role): ProfileRole = when (role) {
            Profile.Role.PARTICIPANT -> ProfileRole.PARTICIPANT
            Profile.Role.FAMILY -> ProfileRole.SUPPORTER
            Profile.Role.VOLUNTEER -> ProfileRole.VOLUNTEER
        }
    }
}

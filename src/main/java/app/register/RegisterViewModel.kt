/*
 * Holds the state and actions of the login, registration, forgot-password and change-password
 * forms. Field values live in the SavedStateHandle so they survive recreation, and each field has
 * a MutableLiveData holding a string resource id for its error, where null means valid. Each
 * action first runs its validators, which set those errors, and launches a submit coroutine on
 * viewModelScope, given this view model, only when none of them failed. Outcomes reach the screens
 * through one-shot SingleLiveEvents and LiveData, and many members are second names (the …Live
 * fields, login, register, terms) for the same objects.
 */
package app.register

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.analytics.AppAnalytics
import app.base.BaseViewModel
import app.collections.CollectionUtils
import app.coroutines.CoroutineLauncher
import app.countries.CountryData
import app.livedata.SingleLiveEvent
import app.navigation.NavigationTarget
import app.navigation.UserMessage
import app.repository.SportIdRepository
import events.tracx.cyclehartstichting.R
import java.util.Calendar
import java.util.Locale
import errors.ErrorHandler
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.login.NavigationEvent
import nu.veldezo.sportid.register.Result
import login.LoginResult
import password.SubmitLoginCoroutine

/**
 * The form values are read from the handle on every access and are not cached in fields.
 */
class RegisterViewModel(
    val handle: SavedStateHandle,
    val sportIdRepository: SportIdRepository,
    val analytics: AppAnalytics,
) : BaseViewModel() {

    val loginSuccess = SingleLiveEvent<Boolean>()
    /**
     * Same object as loginSuccess under a second name; the same pairing holds for each …Live
     * member, so setting either one notifies the same observers.
     */
    val loginSuccessLive: SingleLiveEvent<Boolean> = loginSuccess

    val registerSuccess = SingleLiveEvent<Boolean>()
    val registerSuccessLive: SingleLiveEvent<Boolean> = registerSuccess

    // Form values kept in the saved state handle
    var password: String
        get() = handle["password"] ?: ""
        set(password) {
            // The value is stored in the handle for the saved state, and the getter returns ""
            // when the key is unset, so a new form starts empty; the other text fields work the
            // same way.
            handle["password"] = password
        }

    var email: String
        get() = handle["email"] ?: ""
        set(email) {
            handle["email"] = email
        }

    var firstName: String
        get() = handle["first_name"] ?: ""
        set(value) {
            handle["first_name"] = value
        }

    var lastName: String
        get() = handle["last_name"] ?: ""
        set(value) {
            handle["last_name"] = value
        }

    var currentPassword: String
        get() = handle["current_password"] ?: ""
        set(value) {
            handle["current_password"] = value
        }

    var newPassword: String
        get() = handle["new_password"] ?: ""
        set(value) {
            handle["new_password"] = value
        }

    /**
     * A missing key reads as false, so the box starts unchecked; termsConditions and
     * hasAgePermission default the same way.
     */
    var newsletter: Boolean
        get() = handle["newsletter"] ?: false
        set(value) {
            handle["newsletter"] = value
        }

    var termsConditions: Boolean
        get() = handle["terms_conditions"] ?: false
        /**
         * Private so that the only writers are setTermsChecked and terms, which log the change to
         * analytics first.
         */
        private set(value) {
            handle["terms_conditions"] = value
        }

    /**
     * Read-only here; the age property writes the same key.
     */
    val hasAgePermission: Boolean
        get() = handle["age_permission"] ?: false

    val emailError = MutableLiveData<Int?>()
    val emailErrorLive: MutableLiveData<Int?> = emailError

    val passwordError = MutableLiveData<Int?>()
    val passwordErrorLive: MutableLiveData<Int?> = passwordError

    val currentPasswordError = MutableLiveData<Int?>()
    @JvmField
    val currentPasswordErrorLive: MutableLiveData<Int?> = currentPasswordError

    val newPasswordError = MutableLiveData<Int?>()
    @JvmField
    val newPasswordErrorLive: MutableLiveData<Int?> = newPasswordError

    val firstNameError = MutableLiveData<Int?>()
    val firstNameErrorLive: MutableLiveData<Int?> = firstNameError

    val lastNameError = MutableLiveData<Int?>()
    val lastNameErrorLive: MutableLiveData<Int?> = lastNameError

    /**
     * Backed by the handle, so the picked date survives recreation; it is empty until a date is
     * chosen, and onRegisterClicked treats empty as missing.
     */
    val dateOfBirth = handle.getLiveData("date_of_birth", "")
    val dateOfBirthError = MutableLiveData<Int?>()
    val dateOfBirthErrorLive: MutableLiveData<Int?> = dateOfBirthError

    /**
     * Defaults to the country found for the device locale's region; a value already saved in the
     * handle takes precedence.
     */
    val countryCode: MutableLiveData<String> =
        handle.getLiveData("country", CountryData.findCountry(Locale.getDefault().country).code)

    val termsError = SingleLiveEvent<Int?>()
    val termsErrorLive: SingleLiveEvent<Int?> = termsError

    // True when the date of birth lies less than 13 years back
    val isOldEnough = dateOfBirth.map { dateString ->
        val dob = DateParser.parse(dateString)

        if (dob != null) {
            // The cutoff is now minus 13 years, and a birth date after it gives true. For example,
            // a birth 12 years back lies after the cutoff and gives true, while one 14 years back
            // gives false.
            val minimumAgeCalendar = Calendar.getInstance().apply {
                add(Calendar.YEAR, -13)
            }

            dob.time > minimumAgeCalendar.time.time
        } else {
            // A date DateParser cannot read counts as not under 13, so no age permission is needed
            // for it.
            false
        }
    }

    val ageError = SingleLiveEvent<Int?>()
    val ageErrorLive: SingleLiveEvent<Int?> = ageError

    val navigateEvent = SingleLiveEvent<NavigationTarget>()
    val navigateEventLive: SingleLiveEvent<NavigationTarget> = navigateEvent

    val messageEvent = SingleLiveEvent<UserMessage>()
    val messageEventLive: SingleLiveEvent<UserMessage> = messageEvent

    val newsletterOptIn = SingleLiveEvent<Boolean>()
    val newsletterOptInLive: SingleLiveEvent<Boolean> = newsletterOptIn

    val termsAccepted = SingleLiveEvent<Boolean>()
    val termsAcceptedLive: SingleLiveEvent<Boolean> = termsAccepted

    /**
     * The list without the entry whose code is "xx", ordered by name.
     */
    val countries = CountryData.getCountryList()
        .filterNot { it.code == "xx" }
        .sortedWith(compareBy { it.name })

    fun onLoginClicked() {
        analytics.log("login_click_forgot_password")
        // loginSuccessLive and loginEventLive are this same event, so observers of either name
        // react.
        loginSuccess.value = true
    }

    fun submitLogin() {
        // Both validators run as arguments before the check, so the email and password errors show
        // together instead of stopping at the first failure.
        val valid = CollectionUtils.listOf(
            validateEmail(),
            validatePassword(),
        )

        if (valid.contains(false)) {
            return
        }
        CoroutineLauncher.launch(viewModelScope, coroutine = LoginSubmitCoroutine(this, null))
    }

    fun onRegisterClicked() {
        analytics.log("register_click_register")

        // Every entry is computed before the list is built, so all field errors update in one pass
        // and each failed field logs its own analytics event.
        val valid = CollectionUtils.listOf(
            if (firstName.isEmpty()) {
                firstNameError.value = R.string.register_first_name_error_required
                analytics.log("register_failed_firstname")
                false
            } else {
                firstNameError.value = null
                true
            },
            if (lastName.isEmpty()) {
                lastNameError.value = R.string.register_last_name_error_required
                analytics.log("register_failed_lastname")
                false
            } else {
                lastNameError.value = null
                true
            },
            if (dateOfBirth.value.isNullOrEmpty()) {
                dateOfBirthError.value = R.string.register_date_of_birth_error_required
                analytics.log("register_failed_date_of_birth")
                false
            } else {
                dateOfBirthError.value = null
                true
            },
            validateEmail(),
            validatePassword(),
            if (termsConditions) {
                termsError.value = null
                true
            } else {
                termsError.value = R.string.register_terms_and_conditions_error_required
                analytics.log("register_failed_terms")
                false
            },
            if (isOldEnough.value == true) {
                if (!hasAgePermission) {
                    ageError.value = 1
                    analytics.log("register_failed_age")
                    false
                } else {
                    ageError.value = null
                    true
                }
            } else {
                true
            }
        )

        if (valid.contains(false)) {
            return
        }

        // Reached only when all seven checks passed.
        CoroutineLauncher.launch(viewModelScope, coroutine = RegisterSubmitCoroutine(this, null))
    }

    fun onForgotPasswordClicked() {
        analytics.log("forgot_password_click_reset_password")

        // Only the email is needed to ask for a reset.
        if (!validateEmail()) {
            return
        }

        CoroutineLauncher.launch(viewModelScope, coroutine = ForgotPasswordCoroutine(this, null))
    }

    fun setNewsletterChecked(checked: Boolean) {
        analytics.log(if (checked) "register_check_newsletter" else "register_uncheck_newsletter")
        newsletter = checked
    }

    fun setTermsChecked(checked: Boolean) {
        analytics.log(if (checked) "register_check_terms" else "register_uncheck_terms")
        termsConditions = checked
    }

    fun validateEmail(): Boolean {
        // Emptiness is checked before the pattern, so an empty field shows the required message
        // rather than the invalid one; either failure logs register_failed_email.
        val valid = when {
            email.isEmpty() -> {
                emailError.value = R.string.register_email_error_required
                false
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                emailError.value = R.string.register_email_error_invalid
                false
            }

            else -> {
                emailError.value = null
                true
            }
        }

        if (!valid) {
            analytics.log("register_failed_email")
        }

        return valid
    }

    fun validatePassword(): Boolean {
        // Same order as validateEmail. The length counts characters left after trimming whitespace
        // at both ends, so "  abc  " counts 3 and fails while "abcdef" passes. Failures here are
        // not logged.
        val isValid = when {
            password.isEmpty() -> {
                passwordError.value = R.string.register_password_error_required
                false
            }

            TextUtils.getTrimmedLength(password) < 6 -> {
                passwordError.value = R.string.register_password_error_min_6_chars
                false
            }

            else -> {
                passwordError.value = null
                true
            }
        }

        return isValid
    }

    /*
     * The names the account screens use for the members above, and the state of the requests.
     */

    /** True while a request of this form runs. */
    val loading = MutableLiveData(false)
    /**
     * Second name for loading, read by the screens as the save button's state.
     */
    val saveButtonStateLive: MutableLiveData<Boolean> = loading

    val loginEventLive: SingleLiveEvent<Boolean> = loginSuccess

    /** The outcome of the last login, for the login screen's result (403: the address is not confirmed yet). */
    val loginResult = SingleLiveEvent<LoginResult>()

    /** The server's message for a failed request, for the screen's own snackbar. */
    val errorLive = SingleLiveEvent<String>()

    val registerButton = MutableLiveData<Result>()
    val registerButtonLive: MutableLiveData<Result> = registerButton

    /** A refused password change, shown at the new-password field; null clears it. */
    val changePasswordErrorMessage = MutableLiveData<String?>()
    val changePasswordErrorMessageLive: MutableLiveData<String?> = changePasswordErrorMessage

    /** The date of birth as the date picker reads it. */
    @JvmField
    val selectedDate: MutableLiveData<String> = dateOfBirth

    /** A tap on the screen's main button or its back button, for screens that observe them. */
    @JvmField
    val actionClicked = SingleLiveEvent<Boolean>()

    @JvmField
    val backClicked = SingleLiveEvent<Boolean>()

    fun onButtonClick() {
        // Only raises the event; what the button does is left to the observing screen.
        actionClicked.value = true
    }

    fun onBackClicked() {
        backClicked.value = true
    }

    var terms: Boolean
        get() = termsConditions
        set(value) = setTermsChecked(value)

    /** For users under 13: a parent or guardian agreed. */
    var age: Boolean
        get() = hasAgePermission
        set(value) {
            // Writes the key that hasAgePermission reads, so setting this to true lets
            // onRegisterClicked pass the age check for a user under 13.
            handle["age_permission"] = value
        }

    /**
     * These aliases carry the names the account screens use, and each one only calls the method it
     * names.
     */
    fun login() = submitLogin()

    fun register() = onRegisterClicked()

    fun performForgot() = onForgotPasswordClicked()

    fun forgotPasswordClicked() = openForgotPassword()

    /** Opens the forgot-password screen from the login screen; [registerType] is the design (SportIdDesign). */
    fun openForgotPassword(registerType: Int = SportIdDesign.current()) {
        // Logs the same analytics event as onLoginClicked.
        analytics.log("login_click_forgot_password")
        navigateEvent.value = NavigationEvent.ForgotPassword(registerType)
    }

    fun savePassword() = changePassword()

    /** Checks both password fields (each shows its own error) and then changes the password. */
    fun changePassword() {
        // Both fields are validated before the check, so each shows its own error at the same
        // time.
        val valid = CollectionUtils.listOf(
            validatePasswordField(currentPassword, currentPasswordError,
                R.string.change_password_current_error_required, R.string.change_password_current_error_min_6_chars),
            validatePasswordField(newPassword, newPasswordError,
                R.string.change_password_new_error_required, R.string.change_password_new_error_min_6_chars),
        )
        if (valid.contains(false)) {
            return
        }
        // Launched with this view model only once both password fields pass.
        CoroutineLauncher.launch(viewModelScope, coroutine = SubmitLoginCoroutine(this, null))
    }

    /**
     * Sets error to required when the value is empty, to tooShort when fewer than 6 characters
     * remain after trimming, and otherwise to null, then reports valid exactly when no error was
     * set. For example, "  12345 " trims to 5 characters and gets tooShort.
     */
    private fun validatePasswordField(value: String, error: MutableLiveData<Int?>, required: Int, tooShort: Int): Boolean {
        error.value = when {
            value.isEmpty() -> required
            TextUtils.getTrimmedLength(value) < 6 -> tooShort
            else -> null
        }
        return error.value == null
    }

    /**
     * A failed request: the server's message goes to [errorLive] when the screen shows that one
     * itself, everything else to the activity's error bar (ErrorHandler).
     */
    fun showError(error: NetworkError?) {
        // Both a null error and an error without a message leave message null, which rules out
        // errorLive.
        val message = error?.message
        when {
            // hasActiveObservers is true only while an observer's lifecycle is at least started,
            // so a screen that is not showing falls through to ErrorHandler.
            message != null && errorLive.hasActiveObservers() -> errorLive.value = message
            // Also reached for an error with a null message; a null error shows nothing at all.
            error != null -> ErrorHandler.showError(error)
        }
    }
}

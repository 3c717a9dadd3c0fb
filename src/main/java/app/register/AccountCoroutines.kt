/*
 * Three account requests run as coroutine blocks over RegisterViewModel's shared state. Each sets
 * loading around one SportIdRepository call, then writes the outcome into the view model's
 * LiveData fields or hands the error to showError. The login and register blocks store the
 * returned token in AuthStore before any success flag is set. They read the form fields from the
 * view model when they run, so the form must be filled before launching.
 */
package app.register

import app.auth.AuthStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.shared.data.network.Status
import login.LoginResult
import nu.veldezo.sportid.register.Result

/** The answer to a login while the account's e-mail address is not confirmed yet. */
private const val EMAIL_NOT_CONFIRMED = 403

/*
 * The account requests of RegisterViewModel, each a block for CoroutineLauncher.launch. The second
 * constructor argument is the continuation slot of the compiled lambda they stand for; it is unused.
 */

/** Logs in with the form's e-mail address and password and keeps the token the server hands out. */
class LoginSubmitCoroutine(
    private val viewModel: RegisterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Login succeeds only when the status is SUCCESS and a token came back; a success without a
     * token is handled by the error branches.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // loading brackets only the network call, so the spinner is off again before any result or
        // error is posted.
        viewModel.loading.value = true
        val result = viewModel.sportIdRepository.login(viewModel.email, viewModel.password)
        viewModel.loading.value = false
        val token = result.data
        if (result.status == Status.SUCCESS && token != null) {
            // The token is stored before loginResult and loginSuccess are set, so observers of
            // those flags already find the session kept.
            AuthStore.setToken(token)
            viewModel.analytics.log("login")
            viewModel.loginResult.value = LoginResult.Success
            viewModel.loginSuccess.value = true
        } else if (result.error?.statusCode == EMAIL_NOT_CONFIRMED) {
            // An unconfirmed address (403) carries the typed e-mail along, so the screen knows
            // which address awaits confirmation.
            viewModel.loginResult.value = LoginResult.Email(viewModel.email)
            viewModel.showError(result.error)
        } else {
            viewModel.loginResult.value = LoginResult.Error(result.error)
            viewModel.showError(result.error)
        }
    }
}

/** Creates the account from the register form and keeps its token; the e-mail address still has to be confirmed. */
class RegisterSubmitCoroutine(
    private val viewModel: RegisterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * registerButton moves from Loading to Success or Error, giving the button a state of its own
     * apart from the general loading flag.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.registerButton.value = Result.Loading
        viewModel.loading.value = true
        // Names are trimmed here, while the e-mail is trimmed in the repository. A date of birth
        // that DateParser can't read is replaced by an empty string.
        val result = viewModel.sportIdRepository.register(
            firstName = viewModel.firstName.trim(),
            lastName = viewModel.lastName.trim(),
            email = viewModel.email,
            password = viewModel.password,
            dateOfBirth = DateParser.toApiDate(viewModel.dateOfBirth.value) ?: "",
            country = viewModel.countryCode.value,
            newsletter = viewModel.newsletter,
        )
        viewModel.loading.value = false
        if (result.status == Status.SUCCESS) {
            // The new account's token lets the picture that comes next be uploaded
            result.data?.let { AuthStore.setToken(it) }
            viewModel.registerButton.value = Result.Success
            viewModel.analytics.log("sign_up")
            viewModel.registerSuccess.value = true
            // newsletterOptIn is raised only when the account was created and the user asked for
            // the newsletter.
            if (viewModel.newsletter) viewModel.newsletterOptIn.value = true
        } else {
            viewModel.registerButton.value = Result.Error(result.error)
            viewModel.showError(result.error)
        }
    }
}

/** Asks the server to mail a password-reset link to the form's e-mail address. */
class ForgotPasswordCoroutine(
    private val viewModel: RegisterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike the other two blocks, nothing is stored on success; a failure goes to showError.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        val result = viewModel.sportIdRepository.forgotPassword(viewModel.email)
        viewModel.loading.value = false
        if (result.status == Status.SUCCESS) {
            viewModel.termsAccepted.value = true
        } else {
            viewModel.showError(result.error)
        }
    }
}

/*
 * Holds the address being confirmed and the state of a resend request for the validation screen.
 * requestValidationEmail hands the work to an EmailValidationCoroutine and passes it this view
 * model, together with the progress, sent and error fields the view model exposes.
 */
package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.livedata.SingleLiveEvent
import app.observers.EmailValidationCoroutine
import app.repository.SportIdRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The address to confirm after sign-up: the screen's "email" argument; the user can ask for
 * the validation mail again.
 */
@HiltViewModel
class EmailValidationViewModel @Inject constructor(
    handle: SavedStateHandle,
    val sportIdRepository: SportIdRepository,
) : ViewModel() {

    /**
     * Read from the same "email" key the navigation arguments use. A missing value becomes an
     * empty string instead of failing.
     */
    val email: String = handle.get<String>("email").orEmpty()

    /** True while the mail is requested. */
    @JvmField
    val dataRequestStatus = MutableLiveData(false)

    /** Fires when the mail went out. */
    @JvmField
    val passwordResetSent = SingleLiveEvent<Boolean>()

    /** The failure of the last request, or null. */
    @JvmField
    val error = MutableLiveData<String?>()

    fun requestValidationEmail() {
        // A tap while dataRequestStatus is true starts no second request.
        if (dataRequestStatus.value == true) return
        CoroutineLauncher.launch(viewModelScope, coroutine = EmailValidationCoroutine(this, email, null))
    }
}

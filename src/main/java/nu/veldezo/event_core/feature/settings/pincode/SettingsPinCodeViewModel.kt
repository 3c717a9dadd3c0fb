package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import repository.ProfileRepository
import app.ui.dispatch.distinct
import app.base.BaseViewModel
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.pincode.submitPinCode
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.network.Status

@HiltViewModel
class SettingsPinCodeViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    var pinCode: String? = null
    private val _success = MutableLiveData<Boolean>()
    /**
     * Repeated equal values are filtered out, so the overlay is not toggled again for an unchanged
     * result.
     */
    val success = _success.distinct()
    /**
     * Starts with the first-entry prompt before any digits are typed.
     */
    private val _status = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val status: LiveData<Int> = _status

    /** The status text, set by the PIN submission (app.pincode). */
    val mutableStatus: MutableLiveData<Int> get() = _status

    /** A second entry that differs from the first; the keypad shakes once per mismatch. */
    val mutableMismatch = SingleLiveEvent<Boolean>()
    val pinEvents: SingleLiveEvent<Boolean> = mutableMismatch

    private val _pinEntry = MutableLiveData("")
    /** The digits typed so far, at most [PIN_LENGTH]. */
    val pinEntry: LiveData<String> = _pinEntry

    /** The PIN code is set and the account private: the screen closes. */
    val pinChanged = SingleLiveEvent<Boolean>()

    /** Adds the digit of a keypad button; the fourth digit submits the entry. */
    fun addDigit(button: TextView) {
        val digit = (button.tag as? String)?.removePrefix("digit")?.toIntOrNull()
            ?: button.text.toString().trim().toIntOrNull() ?: return
        addDigit(digit)
    }

    fun addDigit(digit: Int) {
        val entry = _pinEntry.value.orEmpty()
        if (entry.length >= PIN_LENGTH) return
        val next = entry + digit
        _pinEntry.value = next
        if (next.length == PIN_LENGTH) viewModelScope.launch { submitPinCode(this@SettingsPinCodeViewModel, next) }
    }

    fun popDigit() {
        _pinEntry.value = _pinEntry.value.orEmpty().dropLast(1)
    }

    /** Submits the digits typed so far when they make a whole PIN code. */
    fun submit() {
        val entry = _pinEntry.value.orEmpty()
        if (entry.length == PIN_LENGTH) viewModelScope.launch { submitPinCode(this@SettingsPinCodeViewModel, entry) }
    }

    /** Empties the entry for the next PIN code. */
    fun refreshState() {
        _pinEntry.value = ""
    }

    /**
     * Sets [code] as the PIN code others need to follow this profile and makes the account
     * private. The overlay shows while this runs; a failure starts the entry over.
     */
    suspend fun verifyPinCode(code: String) {
        _success.value = true
        var result = profileRepository.updatePinCode(code)
        val profile = result.data
        if (result.status == Status.SUCCESS && profile != null && !profile.privateAccount) {
            result = profileRepository.updateProfile(profile.copy(privateAccount = true))
        }
        _success.value = false
        if (result.status == Status.SUCCESS) {
            pinChanged.value = true
        } else {
            pinCode = null
            refreshState()
            _status.value = R.string.settings_pin_code_status_first_entry
            mutableMismatch.value = true
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}

package app.pincode

import androidx.lifecycle.viewModelScope
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel

// The first entry is stored and a second one asked for; a differing second entry resets the flow
suspend fun submitPinCode(viewModel: SettingsPinCodeViewModel, enteredCode: String) {
    // The short pause runs before the stored pin is read, so state set during it is seen.
    delay(200L)
    val savedPin = viewModel.pinCode
    if (savedPin == null) {
        viewModel.pinCode = enteredCode
        viewModel.refreshState()
        // The first entry only stores the pin and asks for it again; nothing is verified yet.
        viewModel.mutableStatus.value = R.string.settings_pin_code_status_second_entry
    } else if (savedPin != enteredCode) {
        viewModel.mutableStatus.value = R.string.settings_pin_code_status_no_match
        viewModel.mutableMismatch.value = true
        // A mismatch clears the stored pin, so the next entry starts over as a first entry.
        viewModel.pinCode = null
        viewModel.refreshState()
    } else {
        // Verification runs in its own coroutine on the view model scope, so this call returns
        // without waiting for it.
        viewModel.viewModelScope.launch { viewModel.verifyPinCode(enteredCode) }
    }
}

/** [submitPinCode] as a coroutine block, for the Java observers that launch it. */
class PinCodeSubmitCoroutine(
    private val viewModel: SettingsPinCodeViewModel,
    private val enteredCode: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = submitPinCode(viewModel, enteredCode)
}

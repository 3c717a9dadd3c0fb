package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import repository.ProfileRepository
import app.ui.dispatch.distinct
import app.base.BaseViewModel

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
}

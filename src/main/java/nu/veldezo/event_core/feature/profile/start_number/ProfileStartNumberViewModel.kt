/*
 * Keeps the typed number (input), the last stored number (savedNumber) and the server's verdict,
 * and exposes them as LiveData flags for three screens. validate runs on each edit and sets the
 * form flags. checkStartNumber and its aliases send a valid number, and handle turns the
 * repository's result into a State. publish writes state and setupState together and recomputes
 * canContinue, isValid and actionEnabled. validate alone changes state without touching
 * setupState. updateProfile seeds savedNumber, which the saved and send checks compare against.
 */
package nu.veldezo.event_core.feature.profile.start_number

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import repository.ProfileRepository
import nu.veldezo.event_core.data.model.State as RequestState

/**
 * Connecting the profile to a start number (the setup page, the sheet of the profile tab and the
 * settings screen): the number typed, whether it may be sent, and what the server made of it. A
 * number links the participant that has it; 409 means another profile claimed it, 422 that no
 * participant has it.
 */
@HiltViewModel
class ProfileStartNumberViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /** The link between profile and start number, as the sheet shows it. */
    sealed class State {
        /** No number yet. */
        object Empty : State()
        /** A number typed, not sent yet. */
        object Idle : State()
        /**
         * The stored number belongs to this participant of the event.
         */
        class Connected(@JvmField val participant: Participant) : State()
        /** The number is stored, but no participant of the event has it (yet). */
        object NotValidated : State()
        /**
         * The server refused the number; code is the error's status, or 0 when there is none.
         */
        class Error(@JvmField val code: Int) : State()
        /** The number was unlinked. */
        object Unlinked : State()
    }

    /** The same states, as the setup page names them. */
    sealed class StartNumberState {
        /**
         * The starting state of the setup page.
         */
        object Initial : StartNumberState()
        class Connected(@JvmField val participant: Participant) : StartNumberState()
        object NotValidated : StartNumberState()
        class Error(@JvmField val code: Int) : StartNumberState()
        object Unlinked : StartNumberState()
    }

    /**
     * The trimmed text from the last validate call. connectStartNumber sends this, not
     * startNumber's value.
     */
    private var input: String = ""

    /** The number as typed. */
    @JvmField
    val startNumber = MutableLiveData<String>()

    /** The number as last stored on the profile. */
    private var savedNumber: String? = null

    private val _state = MutableLiveData<State>(State.Empty)
    val state: LiveData<State> = _state

    private val _setupState = MutableLiveData<StartNumberState>(StartNumberState.Initial)
    val setupState: LiveData<StartNumberState> = _setupState

    /** Whether the number is accepted: stored on the profile (linked or not yet validated). */
    @JvmField
    val isValid = MutableLiveData(false)

    /** Whether the typed number has a valid form. */
    private var formatValid = false

    /** Whether the page's button may be used: a number of valid form, or one accepted. */
    private val _actionEnabled = MutableLiveData(false)
    val actionEnabled: LiveData<Boolean> = _actionEnabled

    /** Whether the send button may be used: a valid number that differs from the stored one. */
    private val _inputState = MutableLiveData(false)
    val inputState: LiveData<Boolean> = _inputState

    /** Whether the user may go on (setup page): the number is connected or stored. */
    @JvmField
    val canContinue = MutableLiveData(false)

    /** Whether the number shown is the one stored on the profile. */
    @JvmField
    val isSaved = MutableLiveData(false)

    /** Whether the profile has a start number at all. */
    @JvmField
    val hasStartNumber = MutableLiveData(false)

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /** The request state: loading, completed or failed. */
    private val _startNumberState = MutableLiveData<RequestState>()
    val startNumberState: LiveData<RequestState> = _startNumberState

    /** The stored number, to put in the field. */
    private val _startNumberValue = MutableLiveData<String?>()
    val startNumberValue: LiveData<String?> = _startNumberValue

    /** Asks the screen to shake the field (a number of the wrong form was sent). */
    @JvmField val shakeEvent = SingleLiveEvent<Boolean>()
    /** The number was stored. */
    @JvmField val saveEvent = SingleLiveEvent<Boolean>()
    /**
     * Carries the failing request's error, which may be null.
     */
    @JvmField val errorEvent = SingleLiveEvent<NetworkError?>()

    /** Takes the stored number of [profile] as the starting point. */
    fun updateProfile(profile: Profile?) {
        val number = profile?.eventSettings?.startNumber
        // A repeated profile with the same number is skipped once a value has been published. A
        // null number after a null number still runs while startNumberValue is null.
        if (number == savedNumber && _startNumberValue.value != null) return
        savedNumber = number
        hasStartNumber.value = number != null
        _startNumberValue.value = number
        // A profile without a number changes neither state nor isSaved.
        if (number != null) {
            isSaved.value = true
            val participant = profile.participant
            if (participant != null) publish(State.Connected(participant)) else publish(State.NotValidated)
        }
    }

    /** A number typed: 1 to 10 letters or digits. */
    fun validate(value: String) {
        input = value.trim()
        startNumber.value = input
        // For example, " A12 " trims to A12 and passes, "A-12" fails on the dash, and eleven
        // characters fail on length.
        val valid = input.isNotEmpty() && input.length <= MAX_LENGTH && input.all { it.isLetterOrDigit() }
        formatValid = valid
        // Once the number was accepted, the button stays usable even while the text is invalid.
        _actionEnabled.value = valid || canContinue.value == true
        // With nothing stored, savedNumber is null and never equals the typed text, so isSaved
        // becomes false.
        isSaved.value = input == savedNumber
        _inputState.value = valid && input != savedNumber
        // A Connected state survives only while the text equals the stored number. Any other edit
        // drops the state to Idle, or to Empty on blank text.
        if (_state.value !is State.Connected || input != savedNumber) {
            _state.value = if (input.isEmpty()) State.Empty else State.Idle
        }
    }

    fun setValid(valid: Boolean) {
        isValid.value = valid
    }

    fun setCanContinue(value: Boolean) {
        canContinue.value = value
    }

    fun setHasStartNumber(value: Boolean) {
        hasStartNumber.value = value
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    /** Forgets the typed number, after a refusal. */
    fun reset() {
        // Leaves startNumber, state and setupState untouched.
        input = ""
        formatValid = false
        isValid.value = false
        _inputState.value = false
    }

    /** Empties the number after the server refused it; the stored number is kept. */
    fun clearStartNumber() {
        reset()
        startNumber.value = ""
        // Putting savedNumber back into startNumberValue lets the sheet's field show the stored
        // number again when there is one.
        _startNumberValue.value = savedNumber
    }

    /** Sends the number when its form is valid; otherwise asks for the shake. */
    fun checkStartNumber() {
        // formatValid reflects the last validate call, so a number that was never validated only
        // shakes.
        if (formatValid) connectStartNumber() else shakeEvent.value = true
    }

    /** Sends [number] as typed on the setup page. */
    fun saveStartNumber(number: String) {
        // validate runs first so that input and formatValid match the number given.
        validate(number)
        checkStartNumber()
    }

    fun save() = checkStartNumber()

    /** Links the typed number to the profile. */
    fun connectStartNumber() {
        val number = input
        // Checked here too, since connectStartNumber is public and can run before any valid input.
        if (number.isEmpty()) {
            shakeEvent.value = true
            return
        }
        viewModelScope.launch {
            _loading.value = true
            _startNumberState.value = RequestState.Loading
            // The request suspends, and handle then runs on viewModelScope's main dispatcher, so
            // the LiveData are set directly.
            handle(profileRepository.connectStartNumber(number))
            _loading.value = false
        }
    }

    /** Unlinks the start number from the profile. */
    fun deleteStartNumber() {
        viewModelScope.launch {
            _loading.value = true
            _startNumberState.value = RequestState.Loading
            val result = profileRepository.disconnectStartNumber()
            if (result.status == Status.SUCCESS) {
                // Clears every trace of the stored number before publishing Unlinked, which also
                // sets canContinue and isValid to false.
                savedNumber = null
                hasStartNumber.value = false
                isSaved.value = false
                _startNumberValue.value = null
                _startNumberState.value = RequestState.Completed
                publish(State.Unlinked)
            } else {
                _startNumberState.value = RequestState.Error(result.error)
                // On failure, the stored number and state stay as they were; only the request
                // state and errorEvent report it.
                errorEvent.value = result.error
            }
            _loading.value = false
        }
    }

    fun disconnect() = deleteStartNumber()

    private fun handle(result: Resource<Profile>) {
        val profile = result.data
        if (result.status == Status.SUCCESS && profile != null) {
            // input, not the number on the returned profile, becomes savedNumber, so a later
            // validate of the same text counts as saved.
            savedNumber = input
            hasStartNumber.value = true
            isSaved.value = true
            _inputState.value = false
            _startNumberState.value = RequestState.Completed
            val participant = profile.participant
            publish(if (participant != null) State.Connected(participant) else State.NotValidated)
            saveEvent.value = true
        } else {
            // A 422 also shakes the field. For example, a 409 publishes Error(409) with no shake.
            val code = result.error?.statusCode ?: 0
            _startNumberState.value = RequestState.Error(result.error)
            errorEvent.value = result.error
            publish(State.Error(code))
            if (code == 422) shakeEvent.value = true
        }
    }

    private fun publish(state: State) {
        _state.value = state
        // Empty and Idle have no counterpart on the setup page and become Initial.
        _setupState.value = when (state) {
            is State.Connected -> StartNumberState.Connected(state.participant)
            State.NotValidated -> StartNumberState.NotValidated
            is State.Error -> StartNumberState.Error(state.code)
            State.Unlinked -> StartNumberState.Unlinked
            else -> StartNumberState.Initial
        }
        // Error and Unlinked both clear canContinue and isValid; actionEnabled then depends only
        // on the last form check.
        val accepted = state is State.Connected || state == State.NotValidated
        canContinue.value = accepted
        isValid.value = accepted
        _actionEnabled.value = accepted || formatValid
    }

    private companion object {
        /**
         * The upper bound for validate: a ten-character number passes and eleven fails.
         */
        const val MAX_LENGTH = 10
    }
}

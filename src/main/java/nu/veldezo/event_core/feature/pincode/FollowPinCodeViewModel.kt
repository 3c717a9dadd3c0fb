/*
 * Collects a four-digit PIN from a keypad and, once it is complete, follows the participant with
 * it through the repository. Digits go into _code, and the fourth digit calls submit, which
 * launches verify. While the call runs, verify holds viewState in VERIFYING, which blocks addDigit
 * and deleteDigit. Afterwards it either raises participantFound, or empties the code and raises
 * invalidCode. participantId must be set first, or verify does nothing.
 */
package nu.veldezo.event_core.feature.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository

/**
 * Following a participant with a private profile: the four digits of the participant's PIN code
 * are typed and checked by following with them.
 */
@HiltViewModel
class FollowPinCodeViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
) : BaseViewModel() {

    enum class ViewState { ENTERING, VERIFYING }

    /** The participant to follow, from the screen's arguments. */
    val participantId = MutableLiveData<Long>()

    /**
     * Only non-null participants are passed on: a null answer switches to an empty LiveData, so
     * the last participant shown stays.
     */
    val participant: LiveData<Participant> = participantId.switchMap { id ->
        participantsRepository.getParticipant(id).switchMap { p ->
            MutableLiveData<Participant>().apply { if (p != null) value = p }
        }
    }

    private val _code = MutableLiveData("")

    /** The digits typed so far. */
    val code: LiveData<String> = _code

    /**
     * The same LiveData as code under a second name; pinState below is likewise viewState.
     */
    @JvmField
    val pinCode: LiveData<String> = _code

    private val _viewState = MutableLiveData(ViewState.ENTERING)
    val viewState: LiveData<ViewState> = _viewState

    @JvmField
    val pinState: LiveData<ViewState> = _viewState

    /** The code was not right; the screen shakes the dots. */
    val invalidCode = SingleLiveEvent<Unit>()

    /** The participant is followed; its id, to open its details. */
    val participantFound = SingleLiveEvent<Long>()

    fun addDigit(digit: String) {
        val current = _code.value.orEmpty()
        // Digits beyond the fourth, and any digit while a check runs, are ignored.
        if (current.length >= PIN_LENGTH || _viewState.value == ViewState.VERIFYING) return
        val code = current + digit
        _code.value = code
        // Typing 1, 2 and 3 gives "123"; a following 4 makes "1234" and starts the check at once.
        if (code.length == PIN_LENGTH) submit()
    }

    fun addDigit(digit: Int) = addDigit(digit.toString())

    fun deleteDigit() {
        if (_viewState.value == ViewState.VERIFYING) return
        _code.value = _code.value.orEmpty().dropLast(1)
    }

    /** Checks the code once all four digits are in. */
    fun submit() {
        val code = _code.value.orEmpty()
        if (code.length != PIN_LENGTH) return
        viewModelScope.launch { verify(code) }
    }

    /**
     * Follows the participant with [pinCode]; a wrong code empties the entry, to start again.
     */
    suspend fun verify(pinCode: String) {
        val id = participantId.value ?: return
        _viewState.value = ViewState.VERIFYING
        val result = participantsRepository.follow(id, pinCode)
        // Set back to ENTERING before the result is handled, so a wrong code can be typed again
        // right away.
        _viewState.value = ViewState.ENTERING
        if (result.data != null) {
            participantFound.value = id
        } else {
            _code.value = ""
            invalidCode.value = Unit
        }
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}

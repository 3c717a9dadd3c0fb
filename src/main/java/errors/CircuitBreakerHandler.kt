/*
 * Keeps the outage state the dialog observes. ErrorHandler calls open for a 503 answer, which
 * turns the retry_after seconds into an absolute end time and posts it with the service's message.
 * The dialog's side marks itself active and cleared through the two notify calls.
 */
package errors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.shared.data.model.NetworkError

/**
 * The outage the service reported: until [endTime] (epoch millis), or for an unknown time when null;
 * [message] is the service's text about it.
 */
data class CircuitBreakerState(val endTime: Long?, val message: String? = null)

/**
 * The circuit breaker: the service answers 503 while it is switched off, with the seconds to wait
 * in its error body ("retry_after"). The dialog shows the countdown from here.
 */
object CircuitBreakerHandler {
    /**
     * Starts with no end time and no message, so an observer gets a value before any outage.
     */
    private val mutableState = MutableLiveData(CircuitBreakerState(null))
    val state: LiveData<CircuitBreakerState> = mutableState

    /** True while a dialog shows the state, so a second outage answer opens no second dialog. */
    var isDialogActive = false
        private set

    fun open(error: NetworkError, now: Long = System.currentTimeMillis()) {
        // Takes the first retry_after entry; a missing, empty or non-numeric entry gives null,
        // meaning an unknown end.
        val seconds = error.errors?.get("retry_after")?.firstOrNull()?.toLongOrNull()
        // Example: now 1000000 with retry_after "30" gives endTime 1030000. postValue lets open
        // run off the main thread; observers get the value later on the main thread.
        mutableState.postValue(CircuitBreakerState(seconds?.let { now + it * 1000 }, error.message))
    }

    fun notifyVmActive() {
        isDialogActive = true
    }

    fun notifyVmCleared() {
        isDialogActive = false
    }
}

/*
 * Counts down a service outage for a dialog. The view model observes the shared
 * CircuitBreakerHandler state for its whole life. Each new state cancels the running countdown
 * and, when the state has an end time, starts a new one. That countdown writes the time left to
 * circuitBreakerTimer and sets finished at zero. The handler's state outlives this view model,
 * which is why onCleared must remove the observer.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.CircuitBreakerHandler
import errors.CircuitBreakerState
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The service outage: its state and the time left, counted down each second. */
@HiltViewModel
class CircuitBreakerDialogViewModel @Inject constructor() : ViewModel() {

    val breakerHandler = CircuitBreakerHandler

    val circuitBreakerState: LiveData<CircuitBreakerState> = breakerHandler.state

    /** The service's text about the outage. */
    val circuitBreakerMessage: LiveData<String> = circuitBreakerState.map { it.message.orEmpty() }

    private val timer = MutableLiveData<String>()
    val circuitBreakerTimer: LiveData<String> = timer

    /** True once the countdown ran out. */
    @JvmField
    val finished = MutableLiveData<Boolean>()

    private var countdown: Job? = null

    private val stateObserver = androidx.lifecycle.Observer<CircuitBreakerState> { state ->
        countdown?.cancel()
        val endTime = state.endTime ?: return@Observer
        countdown = viewModelScope.launch {
            while (true) {
                val left = endTime - System.currentTimeMillis()
                if (left <= 0) {
                    timer.value = format(0)
                    finished.value = true
                    break
                }
                timer.value = format(left)
                // The wait lands on the next whole-second edge. For example, with 2500 ms left the
                // timer shows 0:03 and waits 500 ms; at about 2000 ms left it shows 0:02.
                delay(1000L - left % 1000L)
            }
        }
    }

    init {
        circuitBreakerState.observeForever(stateObserver)
    }

    override fun onCleared() {
        circuitBreakerState.removeObserver(stateObserver)
        breakerHandler.notifyVmCleared()
    }

    companion object {
        /** "m:ss" of the time left, rounded up to whole seconds. */
        fun format(millis: Long): String {
            // Adding 999 rounds up, so 1 ms shows 0:01, 65200 ms shows 1:06 and 0 shows 0:00.
            val seconds = (millis + 999) / 1000
            return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
        }
    }
}

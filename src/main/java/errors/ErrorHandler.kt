/*
 * The single place screens send a NetworkError. The status check both answers and, for 503, opens
 * the circuit breaker as a side effect; showError posts every other error to the shared AppEvents
 * LiveData.
 */
package errors

import app.shared.AppEvents
import nu.veldezo.shared.data.model.NetworkError

/**
 * Routes network errors: a circuit-breaker answer (the service is switched off, HTTP 503) opens the
 * circuit-breaker dialog instead of a message; other errors go to the active screen's snackbar.
 */
object ErrorHandler {
    private const val CIRCUIT_BREAKER_STATUS = 503

    /**
     * A true result has already posted the outage state, so calling this twice for one error posts
     * it twice.
     */
    fun isCircuitBreakerError(error: NetworkError): Boolean =
        (error.statusCode == CIRCUIT_BREAKER_STATUS).also { if (it) CircuitBreakerHandler.open(error) }

    fun showError(error: NetworkError) {
        AppEvents.events.postValue(error)
    }
}

/*
 * Two outcomes only; Resource pairs one with its data or error.
 */
package nu.veldezo.shared.data.network

/**
 * The outcome of a network request: data came back, or an error did.
 */
enum class Status {
    SUCCESS,
    ERROR
}

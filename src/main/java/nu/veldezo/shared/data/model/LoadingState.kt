/*
 * Holds just two states; there is no separate error or finished state.
 */
package nu.veldezo.shared.data.model

/**
 * Whether a screen's save or load is running (LOADING) or waiting for the user (STANDBY).
 */
enum class LoadingState {
    STANDBY,
    LOADING
}

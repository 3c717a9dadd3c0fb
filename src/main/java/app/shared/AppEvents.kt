/*
 * Holds one process-wide SingleLiveEvent of NetworkError, shared between the code that posts
 * errors and the account activities.
 */
package app.shared

import app.livedata.SingleLiveEvent
import nu.veldezo.shared.data.model.NetworkError

/**
 * App-wide errors for the account screens: ErrorHandler posts them, and each account BaseActivity
 * shows the one that arrives while it is active in its error snackbar.
 */
object AppEvents {
    /**
     * Created with the object, so every screen observes the same instance.
     */
    val events = SingleLiveEvent<NetworkError>()
}

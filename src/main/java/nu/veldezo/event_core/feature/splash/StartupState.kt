/*
 * Serializable so that a state can travel as an intent extra.
 */
package nu.veldezo.event_core.feature.splash

import java.io.Serializable

/**
 * How MainActivity starts: passed as the extra "extra_startup_state".
 */
sealed class StartupState : Serializable {
    /** No event chosen yet. */
    object NoSelectedEvent : StartupState() {
        /**
         * Deserializing returns this single object instead of a copy, so equality and identity
         * checks against NoSelectedEvent still hold.
         */
        private fun readResolve(): Any = NoSelectedEvent
    }

    /** Open the event with this id. */
    data class SelectedEvent(val eventId: Long) : StartupState()
}

/*
 * Holds the state of one GPS tracking run in an injected singleton. start sets the event and race,
 * and stop clears everything. Reading activeEvent with no session running throws
 * IllegalStateException, so callers check isActive first.
 */
package session

import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/**
 * The running GPS tracking: the event (and race) tracked and the last timing loop passed. Set when
 * the user starts tracking, read by the tracking service.
 */
@Singleton
class GpsTrackingSession @Inject constructor() {

    /**
     * A null event means no session is running.
     */
    private var event: Event? = null

    /** The event tracked; only read while a session runs. */
    val activeEvent: Event
        get() = checkNotNull(event) { "No GPS tracking session" }

    /** The race whose timing loops count; null for all races of the event. */
    var race: Race? = null
        /**
         * Only start and stop change the race.
         */
        private set

    /**
     * NONE means no timing loop passed yet in this session.
     */
    var lastGpsPassing: LastGpsPassing = LastGpsPassing.NONE

    val isActive: Boolean
        get() = event != null

    fun start(event: Event, race: Race?) {
        // The last passing is kept only when the same event and race are started again, compared
        // by id. For example, restarting event 5 with race 2 keeps it, while switching to race 3
        // or to no race resets it.
        if (this.event?.id != event.id || this.race?.id != race?.id) {
            lastGpsPassing = LastGpsPassing.NONE
        }
        this.event = event
        this.race = race
    }

    /**
     * Clears everything, so a later start begins with no passing.
     */
    fun stop() {
        event = null
        race = null
        lastGpsPassing = LastGpsPassing.NONE
    }
}

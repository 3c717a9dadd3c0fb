/*
 * Supplies fixed app configuration through ConfigBridge: event id, sports, display name and
 * version numbers are constants, and the lifecycle hooks do nothing. Only activeEventId changes,
 * and reset() returns it to the default.
 */
package app.settings

import app.config.ConfigBridge
import app.defaults.EventDefaults
import nu.veldezo.event_core.data.model.Sport

class DefaultSettings : ConfigBridge {
    override val defaultEventId: Long? = EventDefaults.eventId
    override val icsId: String = "sample_charity_ride"
    override val sports: List<Sport> = Sport.values().toList()
    override val featureEnabled: Boolean = true
    override fun initialize() {}
    override fun prepare() {}
    override fun configure() {}
    override fun refresh() {}

    /**
     * Starts at defaultEventId; the private setter means only this class, through reset(), writes
     * it.
     */
    override var activeEventId: Long? = defaultEventId
        private set
    /**
     * Computed from sports on each read, so it is true whenever the Sport enum has more than one
     * value.
     */
    override val isMultiSport: Boolean
        get() = sports.size > 1
    override val googleAnalyticsEnabled: Boolean = true
    override val name: String = "Cycle Hart Stichting"
    override val versionName: String = "1.3.1"
    override val versionCode: Int = 43526

    override fun init() {}
    override fun loadBuildCode(): Int = versionCode

    override fun reset() {
        activeEventId = defaultEventId
    }

    override fun currentValue(): String? = null

    override fun applicationId(): String = "events.tracx.cyclehartstichting"
}

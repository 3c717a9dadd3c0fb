package app.settings

import app.config.ConfigBridge
import app.defaults.EventDefaults
import nu.veldezo.event_core.data.model.Sport

class DefaultSettings : ConfigBridge {
    /**
     * Nullable, so a build may start without a preselected event.
     */
    override val defaultEventId: Long? = EventDefaults.eventId
    override val icsId: String = "sample_charity_ride"
    override val sports: List<Sport> = Sport.values().toList()
    override val featureEnabled: Boolean = true
    /**
     * These hooks are intentionally empty for this configuration.
     */
    override fun initialize() {}
    override fun prepare() {}
    override fun configure() {}
    override fun refresh() {}
}

/*
 * Defines the build configuration the event core reads: the default and active event, the sports
 * offered, the service switches and the version data. The documented order matters: init must run
 * before name or loadBuildCode is read, and reset returns activeEventId to defaultEventId.
 */
package app.config

import nu.veldezo.event_core.data.model.Sport

/**
 * The configuration of one white-label build: the event it opens, the sports it offers, the
 * services it turns on and its version. The event core reads it through this interface only.
 */
interface ConfigBridge {
    /** The event a fresh install opens, or null to start at the event list. */
    val defaultEventId: Long?
    val icsId: String
    val sports: List<Sport>
    val featureEnabled: Boolean

    /** The event the app currently runs for; [reset] returns it to [defaultEventId]. */
    val activeEventId: Long?

    /** True when more than one sport is offered, so the sport filters are shown. */
    val isMultiSport: Boolean
    val googleAnalyticsEnabled: Boolean

    /** The build's name, version name and version code, as shown in bug reports. */
    val name: String
    val versionName: String
    val versionCode: Int

    fun initialize()
    fun prepare()
    fun configure()
    fun refresh()

    /** Prepares the version values before [name] and [loadBuildCode] are read. */
    fun init()
    /**
     * Valid only after init has run.
     */
    fun loadBuildCode(): Int

    /** Drops every runtime change, so no previous event's configuration remains. */
    fun reset()

    /** The in-app review already recorded for this build, or null while none is. */
    fun currentValue(): String?

    /** The application id of this build; events of another application open their own app. */
    fun applicationId(): String
}

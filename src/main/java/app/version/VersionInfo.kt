/*
 * Supplies a fixed version string and build code through the BuildInfo interface. The name comes
 * from the config, which is initialised first. isEnabled is always true.
 */
package app.version

import app.config.ConfigBridge
import app.build.BuildInfo

class VersionInfo(
    config: ConfigBridge,
) : BuildInfo {

    private val version: String
    private val buildCode: Int
    private val name: String
    private val enabled: Boolean

    init {
        // Runs before config.name is read below.
        config.init()

        version = "1.3.1"
        config.loadBuildCode()
        buildCode = 43526
        name = config.name
        config.name
        // Fixed to true, so isEnabled never reports false.
        enabled = true
    }

    override fun getVersion(): String {
        return version
    }

    override fun getBuildCode(): Int {
        return buildCode
    }

    override fun reset() {

    }

    override fun release() {

    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun flush() {

    }

    override fun getName(): String {
        return name
    }
}

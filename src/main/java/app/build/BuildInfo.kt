/*
 * Describes a build's version, build code, name and reporting switch, plus hooks to reset, release
 * or flush held data.
 */
package app.build

/**
 * What a build tells about itself (the "about this version" sheet): its version, build code and
 * name, and whether it reports at all. [reset], [release] and [flush] let an implementation drop
 * or hand on what it holds.
 */
interface BuildInfo {
    fun getVersion(): String
    fun getBuildCode(): Int
    fun reset()
    fun release()
    fun isEnabled(): Boolean
    fun flush()
    fun getName(): String
}

/*
 * One process-wide setting; current() and get() both return design exactly as it was last set.
 */
package nu.veldezo.sportid

/**
 * Which of the two designs the account screens are shown in: the Veldezo one (default) or the
 * Material one. The host app picks it before it opens an account screen.
 */
object SportIdDesign {
    const val VELDEZO = 0
    const val MATERIAL = 1

    @JvmStatic
    var design: Int = VELDEZO

    @JvmStatic
    fun current(): Int = design

    @JvmStatic
    fun get(): Int = design
}

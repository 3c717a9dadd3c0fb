/*
 * Offers two fixed choices, Back and Front, each pairing a Fotoapparat lens selector with a
 * CameraConfiguration built with no arguments. The @JvmField fields let Java callers read both
 * directly.
 */
package selfie.overlay

import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front

/**
 * The camera the selfie screen films with: the lens selector and the configuration handed to the
 * camera controller when it starts or switches.
 */
sealed class LensPosition(
    @JvmField val lensPosition: (Iterable<io.fotoapparat.characteristic.LensPosition>) -> io.fotoapparat.characteristic.LensPosition?,
    @JvmField val cameraConfiguration: CameraConfiguration,
) {
    /**
     * Returns the same object as cameraConfiguration.
     */
    val configuration: CameraConfiguration
        get() = cameraConfiguration

    /**
     * Picks the back lens from those the device reports, or null when it has none.
     */
    object Back : LensPosition(back(), CameraConfiguration())

    /**
     * Picks the front lens from those the device reports, or null when it has none.
     */
    object Front : LensPosition(front(), CameraConfiguration())
}

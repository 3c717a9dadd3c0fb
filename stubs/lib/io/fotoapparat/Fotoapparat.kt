// Stand-in for Fotoapparat (io.fotoapparat), which the registry doesn't serve, and for the camera it
// drives, which a host without a device lacks: the members the app calls. The preview stays empty and a
// picture is a blank frame of the view's size; the chosen lens and configuration are kept.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView

/**
 * Opens no camera: start and stop only flip isStarted and takePicture returns a blank frame, where
 * Fotoapparat opens the camera, runs its preview and captures a photo.
 */
class Fotoapparat @JvmOverloads constructor(
    context: Context,
    private val view: CameraView,
    scaleType: ScaleType = ScaleType.CenterCrop,
    lensPosition: (Iterable<LensPosition>) -> LensPosition? = back(),
    cameraConfiguration: CameraConfiguration = CameraConfiguration(),
) {
    /** The lens in use; the host's "camera" has both. */
    var lens: LensPosition? = lensPosition(LensPosition.values().asIterable())
        private set
    var configuration: CameraConfiguration = cameraConfiguration
        private set
    var isStarted = false
        private set

    init {
        view.scaleType = scaleType
    }

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }

    fun switchTo(lensPosition: (Iterable<LensPosition>) -> LensPosition?, cameraConfiguration: CameraConfiguration) {
        lens = lensPosition(LensPosition.values().asIterable())
        configuration = cameraConfiguration
    }

    fun takePicture(): PhotoResult = PhotoResult(
        Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888),
    )
}

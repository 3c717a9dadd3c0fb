// Stand-in for Fotoapparat (see io/fotoapparat/Fotoapparat.kt): the preview view, which stays empty.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.parameter.ScaleType

/**
 * Shows nothing, where Fotoapparat's CameraView displays the live camera preview.
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var scaleType: ScaleType = ScaleType.CenterCrop
}

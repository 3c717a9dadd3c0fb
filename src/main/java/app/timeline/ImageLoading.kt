/*
 * Extends ImageView with a Coil load that fades the image in and crops it to a circle.
 */
package app.timeline

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation

/** Loads [url] into this round avatar, cropped to a circle. */
internal fun ImageView.loadImage(url: String) {
    load(url) {
        crossfade(true)
        transformations(CircleCropTransformation())
    }
}

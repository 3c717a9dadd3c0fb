/*
 * Shows a picture file in an ImageView through Coil, with a cross-fade.
 */
package nu.veldezo.sportid.image

import android.widget.ImageView
import coil.load
import java.io.File

/** Shows the picture file at [path] (a chosen picture in the cache); nothing for a null path. */
fun ImageView.dxLoadFile(path: String?) {
    // A null path leaves the view showing whatever it had before.
    if (path == null) return
    load(File(path)) {
        crossfade(true)
    }
}

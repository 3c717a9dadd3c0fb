// Stand-in for Fotoapparat (see io/fotoapparat/Fotoapparat.kt): a picture taken.
package io.fotoapparat.result

import android.graphics.Bitmap

/**
 * Holds a ready bitmap, where Fotoapparat's result is pending and read through toBitmap.
 */
class PhotoResult(val bitmap: Bitmap)

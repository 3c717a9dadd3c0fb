/*
 * Encodes a bitmap to JPEG in memory and returns the bytes; use closes the stream once they are
 * copied out.
 */
package bitmaputil

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** Bitmap encoding for uploads. */
object BitmapUtils {
    /** The bitmap as JPEG bytes (quality 90), the form the image uploads take. */
    @JvmStatic
    fun toByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.toByteArray()
        }
}

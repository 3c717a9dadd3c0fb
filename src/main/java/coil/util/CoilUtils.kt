/*
 * Image loading helpers: bitmap config choices by API level, quiet closing, MIME type guessing
 * from a URL, asset URI detection and converting a dimension to pixels.
 */
package coil.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import coil.size.Scale
import java.io.Closeable
import coil.size.Dimension
import okhttp3.Headers

/**
 * RGBA_F16 and HARDWARE exist only from API 26 (O), hence the version checks.
 */
val allowedBitmapConfigs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

val defaultBitmapConfig =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

val emptyStringSet = Headers.headersOf()

/** Attempt to call [Closeable.close], ignoring any thrown [Exception] that is not a [RuntimeException]. */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        // Caught first and rethrown, so the broader catch below swallows only non-runtime
        // exceptions.
        throw e
    } catch (_: Exception) {}
}

fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url == null || url.isBlank()) {
        return null
    }
    val path = url.substringBefore('#').substringBefore('?')
    val extension = path.substringAfterLast('/', path).substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

val Uri.isAssetUri: Boolean
    get() = scheme == "file" && pathSegments.firstOrNull() == "android_asset"

fun Dimension.toPixelSize(scale: Scale): Int {
    return if (this is Dimension.Pixels) {
        px
    } else {
        when (scale) {
            // Without a Pixels size, FILL yields Int.MIN_VALUE and FIT yields Int.MAX_VALUE.
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}

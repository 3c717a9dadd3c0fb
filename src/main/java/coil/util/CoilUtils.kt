package coil.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import coil.size.Scale
import events.tracx.cyclehartstichting.R
import j2.q_2
import java.io.Closeable
import k2.a_2
import kotlin.collections.p_2
import oc.k_2
import oc.o_2
import oi.s_2

/**
 * RGBA_F16 needs API 26 (O), so older devices allow only ARGB_8888.
 */
val allowedBitmapConfigs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

/**
 * HARDWARE bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
 */
val defaultBitmapConfig =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

val emptyStringSet = s_2(emptyArray<String>())

/** Attempt to call [Closeable.close], ignoring any thrown [Exception] that is not a [RuntimeException]. */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        // Runtime exceptions are rethrown so programming errors still surface. Only checked
        // failures are swallowed.
        throw e
    } catch (_: Exception) {}
}

fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url == null || k_2.v(url)) {
        return null
    }
    val path = o_2.g0(o_2.g0(url, '#'), '?')
    val extension = o_2.b0(o_2.b0(path, '/', path), '.', "")
    return getMimeTypeFromExtension(extension)
}

/** Get the [q_2] for this view. */
val View.requestManager: q_2
    get() {
        val currentTag = getTag(R.id.coil_request_manager)
        if (currentTag is q_2) return currentTag

        // Reads the tag again under the lock so two threads can't both create and register a
        // manager.
        synchronized(this) {
            val updatedTag = getTag(R.id.coil_request_manager)
            if (updatedTag is q_2) return updatedTag

            // Registered as an attach-state listener and stored in the tag, so later calls reuse
            // this instance.
            return q_2(this).apply {
                addOnAttachStateChangeListener(this)
                setTag(R.id.coil_request_manager, this)
            }
        }
    }

val Uri.isAssetUri: Boolean
    get() = scheme == "file" && p_2.V(pathSegments) == "android_asset"

fun a_2.toPixelSize(scale: Scale): Int {
    return if (this is a_2.a_3) {
        a
    } else {
        when (scale) {
            // Without an a_3 size, FILL yields Int.MIN_VALUE and FIT yields Int.MAX_VALUE.
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}

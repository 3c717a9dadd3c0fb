/*
 * Reads through the app-wide context's content resolver.
 */
package uriutil

import android.net.Uri
import app.AppContext

/** Reads what a content or file URI points at. */
object UriReader {
    /** All bytes behind [uri], or null when it can't be opened. */
    @JvmStatic
    fun readBytes(uri: Uri): ByteArray? =
        runCatching {
            // Any exception or a null stream gives null; use closes the stream, and the whole
            // content is held in memory.
            AppContext.context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }.getOrNull()
}

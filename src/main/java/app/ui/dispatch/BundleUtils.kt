/*
 * Gives Java callers a static entry point to the Map toBundle extension.
 */
package app.ui.dispatch

import android.os.Bundle

/** Analytics parameters as a Bundle, for Java callers. */
object BundleUtils {
    /**
     * JvmStatic lets Java call this as BundleUtils.toBundle.
     */
    @JvmStatic
    fun toBundle(params: Map<String, Any?>): Bundle = params.toBundle()
}

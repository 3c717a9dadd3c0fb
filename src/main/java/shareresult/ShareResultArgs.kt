/*
 * Carries one participation id between navigation and the screen as a Bundle. toBundle and
 * fromBundle use the same key, so a round trip keeps the value.
 */
package shareresult

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the share-result screen: the participation (participant) whose result is shared,
 * under the key "participantId" that ActionGlobalShareResultFragment writes.
 */
data class ShareResultArgs(
    val participationId: Long,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participationId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareResultArgs {
            bundle.classLoader = ShareResultArgs::class.java.classLoader
            // There is no default, so a bundle without the key fails here with
            // IllegalArgumentException instead of yielding 0.
            require(bundle.containsKey("participantId")) {
                "Argument \"participantId\" is missing and does not have an android:defaultValue"
            }
            return ShareResultArgs(bundle.getLong("participantId"))
        }
    }
}

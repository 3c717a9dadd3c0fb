/*
 * Carries a participant id between screens as a navigation argument, written to and read from a
 * Bundle under the key participantId.
 */
package app.pincode

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the follow-by-PIN screen: the private participant to follow. */
data class FollowPinCodeArgs(
    @JvmField val participantId: Long = -1L,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowPinCodeArgs {
            bundle.classLoader = FollowPinCodeArgs::class.java.classLoader
            // A bundle without the key reads back as -1, the same value as the default argument,
            // so "no participant" looks identical both ways.
            return FollowPinCodeArgs(bundle.getLong("participantId", -1L))
        }
    }
}

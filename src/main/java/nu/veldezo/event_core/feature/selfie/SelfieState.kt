package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap

/**
 * The picture waiting for confirmation, and whether the user agreed that the event may use it.
 */
data class SelfieState(
    val image: Bitmap? = null,
    val acceptTerms: Boolean = false,
)

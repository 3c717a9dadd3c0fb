/*
 * Maps each overlay type to its data object; because the when is exhaustive, a new constant will
 * not compile until it is mapped here.
 */
package nu.veldezo.event_core.data.model

/**
 * The overlay of a type. Kept apart from the enum so that Event, which names the type, does not
 * need the overlay views to compile.
 */
val DynamicOverlayType.data: DynamicOverlayData
    get() = when (this) {
        DynamicOverlayType.SHARE_RESULT -> DynamicOverlayData.ShareResultOverlay
        DynamicOverlayType.JUICHMOMENT -> DynamicOverlayData.JuichmomentOverlay
    }

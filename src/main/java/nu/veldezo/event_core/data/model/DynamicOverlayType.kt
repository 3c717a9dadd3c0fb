/*
 * Gives the two overlay kinds the strings the API sends in dynamic_overlay_type.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * The selfie overlay an event uses, as the API names it; [data] (DynamicOverlayTypeData.kt) gives
 * the overlay itself.
 */
enum class DynamicOverlayType {
    @Json(name = "share_result") SHARE_RESULT,
    @Json(name = "juichmoment") JUICHMOMENT
}

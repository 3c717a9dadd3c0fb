package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** The points of interest of an event as last loaded, kept to show the map offline. */
@JsonClass(generateAdapter = true)
data class PoiCache(
    @JvmField val eventId: Long,
    @JvmField val pois: List<Poi>? = null
)

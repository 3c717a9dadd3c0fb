package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The app an event belongs to; id is its package name, compared with the running app's own.
 */
@JsonClass(generateAdapter = true)
data class Application(
    @JvmField val id: String,
    @JvmField val name: String? = null,
    @JvmField @Json(name = "store_url") val storeUrl: String? = null
)

package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

/**
 * The page URLs of a paged list; null where there is no such page.
 */
@JsonClass(generateAdapter = true)
data class Links(
    @JvmField val first: String? = null,
    @JvmField val last: String? = null,
    @JvmField val prev: String? = null,
    @JvmField val next: String? = null
)

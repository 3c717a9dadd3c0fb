package nu.veldezo.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where a paged list stands; links.next is the page to load next, null on the last page.
 */
@JsonClass(generateAdapter = true)
data class Pagination(
    @JvmField @Json(name = "current_page") val currentPage: Int = 1,
    @JvmField @Json(name = "last_page") val lastPage: Int = 1,
    @JvmField @Json(name = "per_page") val perPage: Int = 0,
    @JvmField val total: Int = 0,
    @JvmField val links: Links? = null
)

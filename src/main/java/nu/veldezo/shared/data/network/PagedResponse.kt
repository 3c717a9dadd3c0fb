package nu.veldezo.shared.data.network

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

/** One page of a list the API answers in pages; [pagination] links to the pages beside it. */
@JsonClass(generateAdapter = true)
data class PagedResponse<T>(
    val data: List<T>,
    val pagination: Pagination? = null,
)

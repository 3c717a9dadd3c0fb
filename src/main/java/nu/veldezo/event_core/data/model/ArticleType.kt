/*
 * Maps the API's "general" and "featured" type strings onto constants; Article defaults to
 * GENERAL.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** How an article is shown: as a plain article or as a featured one with a large image. */
enum class ArticleType {
    @Json(name = "general") GENERAL,
    @Json(name = "featured") FEATURED
}

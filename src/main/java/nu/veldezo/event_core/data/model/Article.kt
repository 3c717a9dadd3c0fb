package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A news article of the event; url is its page on the web, used to open and share it.
 */
@JsonClass(generateAdapter = true)
data class Article(
    @JvmField val id: Long,
    @JvmField val type: ArticleType = ArticleType.GENERAL,
    @JvmField val url: String? = null,
    @JvmField val title: String? = null,
    @JvmField val body: String? = null,
    @JvmField val image: String? = null
)

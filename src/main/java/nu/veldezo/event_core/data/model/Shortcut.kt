package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A custom shortcut of the event, shown in its detail sheet; url is the page it links to. */
@JsonClass(generateAdapter = true)
data class Shortcut(
    @JvmField val id: Long,
    @JvmField val title: String? = null,
    @JvmField val url: String? = null,
    /** The page's text, in HTML. */
    @JvmField val text: String? = null
)

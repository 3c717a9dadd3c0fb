package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** The first events of a category; total counts all of them, for the "show all" item. */
@JsonClass(generateAdapter = true)
data class EventCategoryCollection(
    val category: EventCategory,
    val events: List<Event>,
    val total: Int
)

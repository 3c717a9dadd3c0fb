package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * The timeline of an event as the API answers it: the header rows, the shortcuts shown above the
 * updates, and one page of updates (newest first).
 */
@JsonClass(generateAdapter = true)
data class Timeline(
    val header: List<TimelineHeaderComponent> = emptyList(),
    val shortcuts: List<ListShortcut> = emptyList(),
    val updates: List<ListUpdate> = emptyList(),
    val page: Int = 1,
    val hasMore: Boolean = false
)

package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * What the events overview shows: the event count per sport, the first events of each date
 * group (today, upcoming, finished) and the event count per country.
 */
@JsonClass(generateAdapter = true)
data class EventsOverview(
    val sports: List<SportCount> = emptyList(),
    val categories: List<EventCategoryCollection> = emptyList(),
    val countries: List<CountryCount> = emptyList(),
)

package app.race.display

import nl.quanoro.country_data.model.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/**
 * What the events map is filtered on; null stands for "no filter" on that part. [distance] is
 * the range of race distances in km (first and last value).
 */
data class EventFilterState(
    val sports: List<Sport>? = null,
    val dateRange: DateRange? = null,
    val country: Country? = null,
    val distance: List<Int>? = null,
    val raceStates: List<RaceState>? = null,
) {
    /** Whether any part is filtered. */
    fun isFiltered(): Boolean =
        !sports.isNullOrEmpty() || dateRange != null || country != null ||
            !distance.isNullOrEmpty() || !raceStates.isNullOrEmpty()
}

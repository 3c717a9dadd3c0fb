package racedata

import com.squareup.moshi.JsonClass

/**
 * The groups (categories) a race's participants are ranked in, e.g. age groups.
 */
@JsonClass(generateAdapter = true)
data class RaceGroups(
    @JvmField val groups: List<String> = emptyList()
)

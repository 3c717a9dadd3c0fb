package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One ranking of a race (overall, per category ...). A ranking that uses filters is loaded with
 * the filter the user saved for its race; a disabled one is listed but not loaded.
 */
@JsonClass(generateAdapter = true)
data class Ranking(
    @JvmField val id: Long,
    @JvmField @Json(name = "race_id") val raceId: Long,
    @JvmField val name: String,
    @JvmField val enabled: Boolean = true,
    @JvmField @Json(name = "uses_filters") val usesFilters: Boolean = false,
    @JvmField val status: RankingStatus? = null
)

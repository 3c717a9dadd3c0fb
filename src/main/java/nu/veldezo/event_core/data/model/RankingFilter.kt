package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * The filter a user saved for the rankings of one race: a name ("default" is the one the filter
 * screen writes), the sort, and the chosen value per filter option key.
 */
@JsonClass(generateAdapter = true)
data class RankingFilter @JvmOverloads constructor(
    @JvmField val raceId: Long,
    @JvmField val eventId: Long,
    @JvmField val name: String,
    @JvmField val filters: Map<String, String>?,
    @JvmField val sort: String? = null
) {
    /** The filter as JSON, as it is handed between screens. */
    fun toJson(): String = locator.ServiceLocator.moshi.adapter(RankingFilter::class.java).toJson(this)
}

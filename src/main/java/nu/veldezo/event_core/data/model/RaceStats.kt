/*
 * Holds a race's counts and record texts as Moshi reads them, with alias properties for callers
 * that use other names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Counts and course records of one race. Every value may be missing; RaceStats() stands for
 * a race without statistics.
 */
@JsonClass(generateAdapter = true)
data class RaceStats(
    @JvmField val participants: Int? = null,
    @JvmField val started: Int? = null,
    @JvmField val finished: Int? = null,
    @JvmField val male: Int? = null,
    @JvmField val female: Int? = null,
    @JvmField @Json(name = "record_men") val recordMen: String? = null,
    @JvmField @Json(name = "record_women") val recordWomen: String? = null
) {
    /**
     * overall and participantCount both return participants, so both are null when the API leaves
     * the count out.
     */
    val overall: Int?
        get() = participants

    val participantCount: Int?
        get() = participants

    val maleCount: Int?
        get() = male

    val femaleCount: Int?
        get() = female
}

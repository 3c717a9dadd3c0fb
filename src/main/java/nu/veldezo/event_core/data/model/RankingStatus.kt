/*
 * Turns the official/unofficial status string from JSON into a constant that carries the string
 * resource for the ranking header.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes

import com.squareup.moshi.Json

import events.tracx.cyclehartstichting.R

enum class RankingStatus(
    @StringRes val textRes: Int
) {
    @Json(name = "official") OFFICIAL(R.string.ranking_header_official),
    @Json(name = "unofficial") UNOFFICIAL(R.string.ranking_header_unofficial)
}

/*
 * Lists the continents, each with a two-letter key and a display-name string resource. The @Json
 * names match each key, so Moshi reads "EU" as EUROPE and writes EUROPE back as "EU".
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import events.tracx.cyclehartstichting.R

enum class Continent(val key: String, @StringRes val nameRes: Int) {
    @Json(name = "AF")
    AFRICA("AF", R.string.continent_africa),

    @Json(name = "EU")
    EUROPE("EU", R.string.continent_europe),

    @Json(name = "AS")
    ASIA("AS", R.string.continent_asia),

    @Json(name = "OC")
    OCEANIA("OC", R.string.continent_oceania),

    @Json(name = "SA")
    SOUTH_AMERICA("SA", R.string.continent_south_america),

    @Json(name = "NA")
    NORTH_AMERICA("NA", R.string.continent_north_america),

    @Json(name = "AN")
    ANTARCTICA("AN", R.string.continent_antarctica)
}

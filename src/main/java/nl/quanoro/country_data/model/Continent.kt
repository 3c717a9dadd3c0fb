/*
 * Maps the two-letter codes of the country data to constants. key repeats the JSON name for code
 * that needs it as a string.
 */
package nl.quanoro.country_data.model

import com.squareup.moshi.Json

/**
 * The continent a country lies in, by its two-letter code in the country data. UNIVERSE stands
 * for the whole world (the "World" entry) and is not used by any country.
 */
enum class Continent(val key: String) {
    /**
     * With Moshi's enum adapter, a code that is not listed here fails the read.
     */
    @Json(name = "AF") AFRICA("AF"),
    @Json(name = "AN") ANTARCTICA("AN"),
    @Json(name = "AS") ASIA("AS"),
    @Json(name = "EU") EUROPE("EU"),
    @Json(name = "NA") NORTH_AMERICA("NA"),
    @Json(name = "OC") OCEANIA("OC"),
    @Json(name = "SA") SOUTH_AMERICA("SA"),
    @Json(name = "XX") UNIVERSE("XX")
}

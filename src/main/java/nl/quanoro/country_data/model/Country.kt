/*
 * Moshi model of one country entry. currencies defaults to empty when absent.
 */
package nl.quanoro.country_data.model

import com.squareup.moshi.JsonClass

/**
 * A country as res/raw/countries.json lists it: its English name, ISO 3166 alpha-2 and alpha-3
 * codes, continent and the codes of its currencies.
 */
@JsonClass(generateAdapter = true)
data class Country(
    val name: String,
    val alpha2Code: String,
    val alpha3Code: String,
    val continent: Continent,
    val currencies: List<String> = emptyList()
) {
    /**
     * Another name for alpha2Code.
     */
    val code: String
        get() = alpha2Code
}

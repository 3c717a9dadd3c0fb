package nl.quanoro.country_data.model

import com.squareup.moshi.JsonClass

/**
 * A currency as res/raw/currencies.json lists it: its ISO 4217 code, name and symbol.
 */
@JsonClass(generateAdapter = true)
data class Currency(
    val code: String,
    val name: String,
    val symbol: String
)

/*
 * Moshi calls fromJson for each JSON string where a CountryItem is expected and toJson when
 * writing one, so a country read from "NLD" is written back as its two-letter code.
 */
package country

import app.countries.CountryData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads a country given by its code in API JSON ("NL" or "NLD") as the CountryItem of the
 * country list, and writes it back as its alpha-2 code. Add it to the Moshi that reads the API.
 */
class CountryCodeAdapter {
    @FromJson
    fun fromJson(code: String): CountryItem = CountryData.findCountry(code)

    @ToJson
    fun toJson(country: CountryItem): String = country.alpha2Code
}

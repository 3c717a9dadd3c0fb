/*
 * Holds a country list and a code-to-currency map as shared mutable state that must both be set
 * before either lookup is called; until then both lookups throw CountryDataException.
 */
package app.countries

import country.CountryItem
import events.tracx.cyclehartstichting.R
import nl.quanoro.country_data.exception.CountryDataException
import nl.quanoro.country_data.model.Continent
import nl.quanoro.country_data.model.Currency

object CountryData {

	@JvmField
	var countryList: List<CountryItem>? = null
	@JvmField
	var countriesByCode: Map<String, Currency>? = null

	@JvmField
	val WORLD = CountryItem("World", "xx", "xxx", Continent.UNIVERSE, R.drawable.flag_globe)

	fun getCountryList(): List<CountryItem> {
		if (countriesByCode == null || countryList == null)
			throw CountryDataException()
		return countryList!!
	}

	fun findCountry(code: String): CountryItem {
		if (countriesByCode == null || countryList == null)
			throw CountryDataException()

		// Matches either the two- or three-letter code case-insensitively, so "NL" and "nld" both
		// match. An unknown code yields WORLD rather than null.
		return countryList!!.find {
			it.alpha2Code.equals(code, ignoreCase = true) || it.alpha3Code.equals(code, ignoreCase = true)
		} ?: WORLD

	}
}

/*
 * Loads currency and country lists from two raw JSON resources at app startup and stores them in
 * CountryData. Both resources are parsed by one Moshi instance that also carries a
 * ContextJsonAdapter. A resource that cannot be read is logged and treated as an empty list, so
 * startup goes on. Currencies are stored as a map keyed by code, and countries as a list sorted by
 * CountryComparator.
 */
package nl.quanoro.country_data

import android.content.Context
import androidx.startup.Initializer
import com.squareup.moshi.Moshi
import country.CountryItem
import events.tracx.cyclehartstichting.R
import java.io.BufferedReader
import json.ContextJsonAdapter
import nl.quanoro.country_data.model.Currency
import com.squareup.moshi.Types
import world.CountryComparator
import app.countries.CountryData

class WorldInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val moshi = Moshi.Builder().add(ContextJsonAdapter(context)).build()
        val currencyType = Types.newParameterizedType(List::class.java, Currency::class.java)

        val currencyString = try {
            context.resources.openRawResource(R.raw.currencies).bufferedReader().use(BufferedReader::readText)
        } catch(e: Exception) {
            e.printStackTrace()
            null
        }
        // If fromJson returns null, the result also falls back to an empty list.
        val currencies = currencyString?.let { moshi.adapter<List<Currency>>(currencyType).fromJson(it) } ?: emptyList<Currency>()
        // toMap keeps the last entry when two currencies share a code.
        CountryData.countriesByCode = currencies.map { it.code to it }.toMap()

        val countryType = Types.newParameterizedType(List::class.java, CountryItem::class.java)

        val contentJson = try {
            context.resources.openRawResource(R.raw.countries).bufferedReader().use(BufferedReader::readText)
        } catch(e: Exception) {
            e.printStackTrace()
            null
        }
        val countries = contentJson?.let { moshi.adapter<List<CountryItem>>(countryType).fromJson(it) } ?: emptyList<CountryItem>()
        CountryData.countryList = countries.sortedWith(CountryComparator())
    }

    /**
     * With no dependencies, this initializer does not wait for any other to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

/*
 * Reads and writes Country field by field. Unknown names are skipped, the four scalar fields are
 * required, and a missing currencies field leaves the list empty.
 */
package nl.quanoro.country_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The JSON adapter of [Country], written by hand in the form (and under the name) Moshi's code
 * generation gives it, since the build runs no Moshi codegen; see CurrencyJsonAdapter.
 */
class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    /**
     * The order here must match the when branches 0 to 4 in fromJson.
     */
    private val options =
        JsonReader.Options.of("name", "alpha2Code", "alpha3Code", "continent", "currencies")
    private val continentAdapter: JsonAdapter<Continent> = moshi.adapter(Continent::class.java)

    override fun fromJson(reader: JsonReader): Country {
        var name: String? = null
        var alpha2Code: String? = null
        var alpha3Code: String? = null
        var continent: Continent? = null
        val currencies = mutableListOf<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name that is not in options, and that name and its value
            // are skipped.
            when (reader.selectName(options)) {
                0 -> name = reader.nextString()
                // For repeated scalar keys, the last value wins.
                1 -> alpha2Code = reader.nextString()
                2 -> alpha3Code = reader.nextString()
                3 -> continent = continentAdapter.fromJson(reader)
                4 -> {
                    reader.beginArray()
                    // Currencies are appended, so a repeated currencies key adds both arrays.
                    while (reader.hasNext()) currencies.add(reader.nextString())
                    reader.endArray()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required field throws a JsonDataException with the reader's path.
        return Country(
            name = name ?: throw JsonDataException("Required value 'name' missing at ${reader.path}"),
            alpha2Code = alpha2Code
                ?: throw JsonDataException("Required value 'alpha2Code' missing at ${reader.path}"),
            alpha3Code = alpha3Code
                ?: throw JsonDataException("Required value 'alpha3Code' missing at ${reader.path}"),
            continent = continent
                ?: throw JsonDataException("Required value 'continent' missing at ${reader.path}"),
            currencies = currencies
        )
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        // A null Country is written as JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("name").value(value.name)
        writer.name("alpha2Code").value(value.alpha2Code)
        writer.name("alpha3Code").value(value.alpha3Code)
        writer.name("continent")
        continentAdapter.toJson(writer, value.continent)
        writer.name("currencies")
        writer.beginArray()
        value.currencies.forEach { writer.value(it) }
        writer.endArray()
        writer.endObject()
    }

    /**
     * The same label a generated adapter would report.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Country)"
}

/*
 * Converts a Currency to and from a JSON object with the keys code, name and symbol. fromJson
 * matches each key against a fixed option list, accepts the three strings in any order and builds
 * the Currency once the object ends; toJson writes the same three keys back.
 */
package nl.quanoro.country_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The JSON adapter of [Currency], written by hand in the form (and under the name) Moshi's code
 * generation gives it, since the build runs no Moshi codegen. Moshi finds it through
 * Currency's @JsonClass(generateAdapter = true), also in a Moshi without the Kotlin reflection
 * factory, such as the one WorldInitializer builds.
 */
class CurrencyJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Currency>() {
    /**
     * The positions here are the numbers fromJson switches on: 0 is code, 1 is name, 2 is symbol;
     * selectName gives -1 for any other key.
     */
    private val options = JsonReader.Options.of("code", "name", "symbol")

    override fun fromJson(reader: JsonReader): Currency {
        var code: String? = null
        var name: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = reader.nextString()
                1 -> name = reader.nextString()
                2 -> symbol = reader.nextString()
                else -> {
                    // An unknown key is skipped together with its value, so extra fields are
                    // ignored; a repeated known key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after the whole object is read; a JSON null value has
        // already failed in nextString.
        return Currency(
            code = code ?: throw JsonDataException("Required value 'code' missing at ${reader.path}"),
            name = name ?: throw JsonDataException("Required value 'name' missing at ${reader.path}"),
            symbol = symbol ?: throw JsonDataException("Required value 'symbol' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Currency?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code").value(value.code)
        writer.name("name").value(value.name)
        writer.name("symbol").value(value.symbol)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Currency)"
}

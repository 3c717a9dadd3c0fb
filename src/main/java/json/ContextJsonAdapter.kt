/*
 * A Moshi adapter pair that converts between Country and CountryItem. Reading adds a flag drawable
 * id found by name.
 */
package json

import android.content.Context
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import country.CountryItem
import events.tracx.cyclehartstichting.R
import java.util.Locale
import nl.quanoro.country_data.model.Country

/**
 * Reads the countries of res/raw/countries.json as CountryItems: the country's flag is the
 * drawable flag_<alpha-2 code in lower case> when the app has one, else the globe.
 */
class ContextJsonAdapter(private val context: Context) {

    @FromJson
    fun fromJson(country: Country): CountryItem = CountryItem(
        country.name,
        country.alpha2Code,
        country.alpha3Code,
        country.continent,
        flagFor(country.alpha2Code)
    )

    /**
     * The flag is dropped, and currencies are not carried over, so Country gets its default empty
     * list.
     */
    @ToJson
    fun toJson(item: CountryItem): Country =
        Country(item.name, item.alpha2Code, item.alpha3Code, item.continent)

    private fun flagFor(alpha2Code: String): Int {
        // For example, "NL" gives "flag_nl". Locale.ROOT keeps the lowercasing independent of the
        // device locale.
        val name = "flag_" + alpha2Code.lowercase(Locale.ROOT)
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has that name, and the globe is used instead.
        return if (id != 0) id else R.drawable.flag_globe
    }
}

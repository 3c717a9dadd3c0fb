/*
 * Adds display names to the country data. localizedName asks the platform for the country's name
 * in the default locale. A blank answer, or one equal to the code (which the platform gives when
 * it knows no name), falls back to name. code, displayName and getLabel hand on to alpha2Code and
 * localizedName.
 */
package country

import androidx.annotation.DrawableRes
import java.util.Locale
import nl.quanoro.country_data.model.Continent

/**
 * A country as the app shows it: the data of the country list plus its flag.
 */
data class CountryItem(
    val name: String,
    val alpha2Code: String,
    val alpha3Code: String,
    val continent: Continent,
    @DrawableRes val flagRes: Int
) {
    val code: String
        get() = alpha2Code

    /** The name in the device's language, falling back to the English name. */
    fun localizedName(): String =
        Locale("", alpha2Code).getDisplayCountry(Locale.getDefault())
            .takeIf { it.isNotBlank() && !it.equals(alpha2Code, ignoreCase = true) }
            ?: name

    fun displayName(): String = localizedName()

    fun getLabel(): String = localizedName()

}

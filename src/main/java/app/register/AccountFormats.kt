package app.register

import country.CountryItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.countries.CountryData

/**
 * The country code as the account API and the country list name it: the lowercase two-letter code
 * of [CountryData] ("NL" and "NLD" give "nl"). A code the list lacks gives the World entry's "xx".
 */
fun String.countryToISO4217(): String = CountryData.findCountry(this).code.lowercase(Locale.ROOT)

/** The country of a code from [countryToISO4217], or null for an unknown one. */
fun String.toCountryItem(): CountryItem? = CountryData.getCountryList().find { it.code.equals(this, ignoreCase = true) }

/**
 * Dates of the account forms: the form shows "dd-MM-yyyy" (formatDate), the API takes "yyyy-MM-dd".
 */
object DateParser {
    private const val FORM_PATTERN = "dd-MM-yyyy"
    private const val API_PATTERN = "yyyy-MM-dd"

    /** The date typed or picked in a form, or null when [text] is empty or not a date. */
    fun parse(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            SimpleDateFormat(FORM_PATTERN, Locale.ROOT).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** [text] of the form as the API takes it, or null when it is no date. */
    fun toApiDate(text: String?): String? = parse(text)?.let { SimpleDateFormat(API_PATTERN, Locale.ROOT).format(it) }
}

/*
 * Converts account-form dates from the day-first form text to the year-first API text by parsing
 * into a Date and formatting it again. toApiDate relies on parse, so both reject the same inputs.
 */
package app.register

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates of the account forms: the form shows "dd-MM-yyyy" (formatDate), the API takes "yyyy-MM-dd".
 */
object DateParser {
    private const val FORM_PATTERN = "dd-MM-yyyy"
    /**
     * For example, toApiDate("05-03-2021") gives "2021-03-05".
     */
    private const val API_PATTERN = "yyyy-MM-dd"

    /** The date typed or picked in a form, or null when [text] is empty or not a date. */
    fun parse(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Non-lenient parsing rejects dates such as "31-02-2021" instead of rolling them into
            // March. Locale.ROOT keeps parsing independent of the device language.
            SimpleDateFormat(FORM_PATTERN, Locale.ROOT).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** [text] of the form as the API takes it, or null when it is no date. */
    fun toApiDate(text: String?): String? = parse(text)?.let { SimpleDateFormat(API_PATTERN, Locale.ROOT).format(it) }
}

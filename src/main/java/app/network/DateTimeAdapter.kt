/*
 * Moshi adapter pairs that read and write java.time values as text.
 */
package app.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Dates and times of the API as ISO-8601 text: `2026-06-14T08:00:00+02:00`, `1988-03-14`. */
class DateTimeAdapter {
    @FromJson
    fun zonedDateTime(value: String): ZonedDateTime = ZonedDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Writes the offset only: a zone ID in brackets is accepted on reading but is not written
     * back.
     */
    @ToJson
    fun zonedDateTime(value: ZonedDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * Malformed text throws DateTimeParseException, and that fails the whole parse.
     */
    @FromJson
    fun localDate(value: String): LocalDate = LocalDate.parse(value)

    @ToJson
    fun localDate(value: LocalDate): String = value.toString()
}

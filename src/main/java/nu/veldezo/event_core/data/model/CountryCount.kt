/*
 * Pairs a country with its event count; amount returns the same count.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import country.CountryItem

/** How many events take place in a country. */
@JsonClass(generateAdapter = true)
data class CountryCount(
    @JvmField val country: CountryItem,
    @JvmField val count: Int
) {
    val amount: Int
        get() = count
}

package app.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import country.CountryCodeAdapter
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.TimelineHeaderComponent

/** The JSON of the API: ISO-8601 dates and times, countries as their two-letter code. */
object ApiMoshi {
    /** Generated adapters first; the reflective factory reads Kotlin classes that have none. */
    fun create(): Moshi = Moshi.Builder()
        .add(DateTimeAdapter())
        .add(CountryCodeAdapter())
        .add(ListUpdate.jsonAdapterFactory)
        .add(TimelineHeaderComponent.jsonAdapterFactory)
        .add(KotlinJsonAdapterFactory())
        .build()
}

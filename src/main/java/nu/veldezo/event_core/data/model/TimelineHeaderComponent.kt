/*
 * Models the rows above the timeline as a sealed class. Moshi reads its three kinds through the
 * polymorphic factory in the companion, which picks the subtype by the type field. Each kind keeps
 * its JSON names and also offers one-letter properties. Each of these returns one named field
 * unchanged and adds no logic.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.ZonedDateTime

/**
 * The rows above the timeline: a countdown to the start, a button, or statistics. The API tells
 * them apart by "type". The header adapter reads them by their one-letter names (a, b, ...),
 * which hand on to the named values.
 */
sealed class TimelineHeaderComponent {

    /** A countdown: its title and the moment it counts down to. */
    @JsonClass(generateAdapter = true)
    data class Counter(
        val title: String,
        @Json(name = "date_time") val dateTime: ZonedDateTime
    ) : TimelineHeaderComponent() {
        /**
         * a returns title and b returns dateTime.
         */
        val a: String
            get() = title
        val b: ZonedDateTime
            get() = dateTime
    }

    /** A button with its icon, colours and text; url is what it opens. */
    @JsonClass(generateAdapter = true)
    data class Button(
        val icon: Icon? = null,
        @Json(name = "icon_color") val iconColor: HeaderButtonColor? = null,
        @Json(name = "text_color") val textColor: HeaderButtonColor? = null,
        @Json(name = "background_color") val backgroundColor: HeaderButtonColor? = null,
        val text: String,
        val url: String? = null
    ) : TimelineHeaderComponent() {
        /**
         * a to e return icon, iconColor, textColor, backgroundColor and text, in that order; url
         * has no letter.
         */
        val a: Icon?
            get() = icon
        val b: HeaderButtonColor?
            get() = iconColor
        val c: HeaderButtonColor?
            get() = textColor
        val d: HeaderButtonColor?
            get() = backgroundColor
        val e: String
            get() = text
    }

    /** A row of figures (e.g. participants, started, finished) under an optional title. */
    @JsonClass(generateAdapter = true)
    data class Statistics(
        val title: String? = null,
        val items: List<Item> = emptyList()
    ) : TimelineHeaderComponent() {
        /**
         * a returns title and b returns items.
         */
        val a: String?
            get() = title
        val b: List<Item>
            get() = items

        /**
         * One figure: a whole-number value and its caption.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            val value: Long,
            val label: String
        ) {
            /**
             * a returns value and b returns label.
             */
            val a: Long
                get() = value
            val b: String
                get() = label
        }
    }

    /**
     * The factory has to be added to the Moshi instance that reads the timeline; without it,
     * header rows can't be read as this sealed type. No default subtype is set, so a type string
     * other than the three registered ones makes reading fail.
     */
    companion object {
        /** Reads and writes the kinds by their "type". */
        val jsonAdapterFactory: PolymorphicJsonAdapterFactory<TimelineHeaderComponent> =
            PolymorphicJsonAdapterFactory.of(TimelineHeaderComponent::class.java, "type")
                .withSubtype(Counter::class.java, "counter")
                .withSubtype(Button::class.java, "button")
                .withSubtype(Statistics::class.java, "statistics")
    }
}

/*
 * Models the explore header as two JSON-readable subclasses that share the title, subtitle, button
 * and colour properties, so callers can read those without knowing which kind they have. A Moshi
 * that includes jsonAdapterFactory reads the "type" field of each object and passes the rest to
 * Image's or Map's own adapter. Image requires image_url; every other field may be absent.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The header of the explore screen: an image or the map of a race, each with a title, a subtitle
 * and a button. The API tells them apart by "type".
 */
sealed class ExploreHeaderComponent {
    /**
     * These are abstract so that each subclass supplies them as constructor properties with its
     * own JSON names; both subclasses map button_text, text_color, icon_color and background_color
     * in the same way.
     */
    abstract val title: String?
    abstract val subtitle: String?
    abstract val buttonText: String?
    abstract val textColor: HeaderButtonColor?
    abstract val icon: Icon?
    abstract val iconColor: HeaderButtonColor?
    abstract val backgroundColor: HeaderButtonColor?

    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "image_url") val imageUrl: String,
        override val title: String? = null,
        override val subtitle: String? = null,
        @Json(name = "button_text") override val buttonText: String? = null,
        @Json(name = "text_color") override val textColor: HeaderButtonColor? = null,
        override val icon: Icon? = null,
        @Json(name = "icon_color") override val iconColor: HeaderButtonColor? = null,
        @Json(name = "background_color") override val backgroundColor: HeaderButtonColor? = null
    ) : ExploreHeaderComponent()

    /**
     * Inside this class, Map refers to this nested class and not to Kotlin's Map interface; race
     * may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Map(
        val race: Race? = null,
        override val title: String? = null,
        override val subtitle: String? = null,
        @Json(name = "button_text") override val buttonText: String? = null,
        @Json(name = "text_color") override val textColor: HeaderButtonColor? = null,
        override val icon: Icon? = null,
        @Json(name = "icon_color") override val iconColor: HeaderButtonColor? = null,
        @Json(name = "background_color") override val backgroundColor: HeaderButtonColor? = null
    ) : ExploreHeaderComponent()

    /**
     * No default subtype is set, so a "type" other than "image" or "map", or a missing one, makes
     * reading fail; the factory only takes effect once it is added to a Moshi builder.
     */
    companion object {
        /** Reads and writes the subclasses by their "type" ("image" or "map"). */
        val jsonAdapterFactory: PolymorphicJsonAdapterFactory<ExploreHeaderComponent> =
            PolymorphicJsonAdapterFactory.of(ExploreHeaderComponent::class.java, "type")
                .withSubtype(Image::class.java, "image")
                .withSubtype(Map::class.java, "map")
    }
}

/*
 * Holds one picker choice, with id and label as aliases of key and text.
 */
package nu.veldezo.event_core.data.model

/** One choice of a text picker filter: the key sent to the server and the text shown. */
data class TextOption(
    @JvmField val key: String,
    @JvmField val text: String
) {
    val id: String
        get() = key

    val label: String
        get() = text
}

/*
 * Holds one ranking filter's definition and the value chosen so far; the extra properties give the
 * same values under other names.
 */
package nu.veldezo.event_core.data.model

/**
 * One filter of the ranking filter screen, listed in position order. id is the key the filter's
 * value is saved under; value is the value chosen so far. Java callers read key and value as
 * fields.
 */
data class FilterOption(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val hint: String? = null,
    @JvmField val type: FilterType,
    @JvmField val textOptions: List<TextOption> = emptyList(),
    @JvmField val minValue: Double? = null,
    @JvmField val maxValue: Double? = null,
    @JvmField val position: Int = 0,
    @JvmField val value: String? = null
) {
    /**
     * key is copied from id at construction; as a body property it stays out of equals and copy's
     * parameters.
     */
    @JvmField val key: String = id

    /**
     * These getters read the constructor values on each call.
     */
    val name: String
        get() = id

    val placeholder: String?
        get() = hint

    val options: List<TextOption>
        get() = textOptions

    val min: Double?
        get() = minValue

    val max: Double?
        get() = maxValue
}

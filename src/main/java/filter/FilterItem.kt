/*
 * Pairs a filter with its chosen value. option is only another name for filter.
 */
package filter

import nu.veldezo.event_core.data.model.FilterOption

/** A filter of the ranking filter list with the value chosen for it (null: none). */
data class FilterItem(
    @JvmField val filter: FilterOption,
    @JvmField val value: String?,
) {
    val option: FilterOption
        get() = filter
}

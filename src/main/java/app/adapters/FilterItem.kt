/*
 * Pairs an event filter key with its value; kind is only another name for key.
 */
package app.adapters

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/** One section of the event filter: which filter it is and its current value (null: none). */
data class FilterItem<T>(
    @JvmField val key: EventFilterKey,
    @JvmField val value: T,
) {
    val kind: EventFilterKey
        get() = key
}

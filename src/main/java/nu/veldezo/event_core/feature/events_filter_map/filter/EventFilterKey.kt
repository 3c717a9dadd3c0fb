/*
 * Lists the five filter sections; their declaration order is the order the sheet shows them.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

/**
 * The sections of the event filter, in the order they are shown; the filter adapter uses the
 * ordinal as view type.
 */
enum class EventFilterKey {
    SPORT,
    DATE,
    COUNTRY,
    DISTANCE,
    STATE,
}

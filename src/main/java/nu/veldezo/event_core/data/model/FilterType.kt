/*
 * Reordering or inserting constants changes their ordinals and so the view types they map to.
 */
package nu.veldezo.event_core.data.model

/** How a ranking filter is entered; the filter list uses the ordinal as its view type. */
enum class FilterType {
    TEXT_INPUT,
    TEXT_PICKER,
    DATE_PICKER,
    BUTTON,
    SLIDER,
    RANGE_SLIDER,
    TOGGLE
}

/*
 * With only two constants, a when over this enum needs no else branch.
 */
package nu.veldezo.event_core.data.model

/** The screen a button filter opens to pick its value: one value or several. */
enum class FilterScreenType {
    SINGLE_SELECT,
    MULTI_SELECT
}

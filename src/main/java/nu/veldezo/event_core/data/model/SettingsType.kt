/*
 * Lists the row kinds of the settings screen.
 */
package nu.veldezo.event_core.data.model

/** The row kinds of the settings list; the ordinal is the row's view type. */
enum class SettingsType {
    /**
     * Reordering or inserting entries changes the ordinals, and so the view types of existing
     * rows.
     */
    HEADER,
    SPACE,
    BUTTON,
    VALUE_BUTTON,
    SWITCH_LOCAL,
    SWITCH_REMOTE,
    SWITCH_NOTIFICATION,
    IMAGE
}

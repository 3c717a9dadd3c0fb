/*
 * Wraps a single argument-free action, set once at construction, for a click to run later.
 */
package actions

/**
 * Holds the action a view's click sets off (ShortcutDetailActionListener kind 4 triggers it).
 */
class ActionHolder(@JvmField val onClickAction: Trigger) {

    /** An action that can be set off. */
    fun interface Trigger {
        fun trigger()
    }
}

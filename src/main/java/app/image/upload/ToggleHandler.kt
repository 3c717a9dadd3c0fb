/*
 * Keeps an on/off state that only toggle can change; toggle calls onToggle every time, even when
 * the state stays the same.
 */
package app.image.upload

/**
 * A switch that a dialog's confirm button turns on or off, e.g. "upload the picture anyway":
 * [onToggle] receives the new state.
 */
class ToggleHandler(private val onToggle: (Boolean) -> Unit) {
    var isOn: Boolean = false
        private set

    fun toggle(on: Boolean) {
        isOn = on
        onToggle(on)
    }
}

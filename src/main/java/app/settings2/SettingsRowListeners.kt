/*
 * Adapts settings-row events to SettingsAdapter callbacks: button, value and picture rows call
 * onButtonClick, and both switch kinds call onSwitchClick. Each object holds its adapter and reads
 * the callback at the moment of the event, so a callback set later is still used.
 */
package app.settings2

import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** A tap on a button row: the adapter's button callback. */
class ButtonListener(private val adapter: SettingsAdapter) : (SettingsButtonAction) -> Unit {
    /**
     * Runs the same code as ValueButtonListener.
     */
    override fun invoke(action: SettingsButtonAction) = adapter.onButtonClick(action)
}

/** A tap on a value row: the adapter's button callback. */
class ValueButtonListener(private val adapter: SettingsAdapter) : (SettingsButtonAction) -> Unit {
    override fun invoke(action: SettingsButtonAction) = adapter.onButtonClick(action)
}

/** A change of a notification switch: the adapter's switch callback, when it has one. */
class SwitchNotificationListener(private val adapter: SettingsAdapter) : (SettingsSwitchAction, Boolean) -> Unit {
    override fun invoke(action: SettingsSwitchAction, value: Boolean) {
        // With no onSwitchClick set, the switch change is dropped here; this code does not reset
        // the switch view.
        adapter.onSwitchClick?.invoke(action, value)
    }
}

/** A change of a switch the server keeps: the adapter's switch callback, when it has one. */
class SwitchCheckListener(private val adapter: SettingsAdapter) : (SettingsSwitchAction, Boolean) -> Unit {
    override fun invoke(action: SettingsSwitchAction, value: Boolean) {
        // Same handling as SwitchNotificationListener.
        adapter.onSwitchClick?.invoke(action, value)
    }
}

/** A tap on the profile picture row: the adapter's button callback with [SettingsButtonAction.IMAGE]. */
class SelfieOverlayViewHolder(private val adapter: SettingsAdapter) : () -> Unit {
    /**
     * The picture row passes no action of its own, so IMAGE is fixed here.
     */
    override fun invoke() = adapter.onButtonClick(SettingsButtonAction.IMAGE)
}

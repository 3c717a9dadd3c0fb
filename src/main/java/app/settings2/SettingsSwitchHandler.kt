/*
 * Turns each settings switch toggle into a view-model update run in its scope. Every switch except
 * the newsletter, and except enabling a private account, first logs an analytics toggle event.
 * Turning on a private account instead navigates to the PIN code screen. Actions that are not
 * listed do nothing.
 */
package app.settings2

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.coroutines.CoroutineLauncher
import androidx.lifecycle.viewModelScope
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsSwitchHandler(
	private val fragment: SettingsFragment
) : (SettingsSwitchAction, Boolean) -> Unit {

	override fun invoke(action: SettingsSwitchAction, value: Boolean) {
		when (action) {
			// Newsletter
			SettingsSwitchAction.NEWSLETTER -> {
				val model = fragment.viewModel
				// Each setter runs in a coroutine launched on the view model's scope. This call
				// returns before the setter finishes, and the work is cancelled if the view model
				// is cleared.
				model.viewModelScope.launch { model.setNewsletter(value) }
			}
			SettingsSwitchAction.GENERAL_UPDATES -> {
				val model = fragment.viewModel
				model.analytics.tracker.log(AnalyticsEvent("settings_click_general_updates", AnalyticsParams.Toggle(value)))
				model.viewModelScope.launch { model.setGeneralUpdates(value) }
			}
			SettingsSwitchAction.LIVE_TRACKING_UPDATES -> {
				val model = fragment.viewModel
				model.analytics.tracker.log(AnalyticsEvent("settings_click_live_tracking_updates", AnalyticsParams.Toggle(value)))
				model.viewModelScope.launch { model.setLiveTrackingUpdates(value) }
			}

			// Account
			SettingsSwitchAction.PRIVATE_ACCOUNT -> {
				// Enabling does not call setPrivateAccount here. The switch value is applied only
				// when disabling, which logs Toggle(false) and sets it directly.
				if (value)
					CoroutineLauncher.navigate(R.id.action_settingsFragment_to_settingsPinCodeFragment, fragment.navController)
				else {
					val model = fragment.viewModel
					model.analytics.tracker.log(AnalyticsEvent("settings_click_private_account", AnalyticsParams.Toggle(false)))
					model.viewModelScope.launch { model.setPrivateAccount(false) }
				}
			}

			// GPS
			SettingsSwitchAction.USE_GPS -> {
				val model = fragment.viewModel
				model.analytics.tracker.log(AnalyticsEvent("settings_click_gps_tracking", AnalyticsParams.Toggle(value)))
				model.viewModelScope.launch { model.setUseGps(value) }
			}

			else -> {}
		}
	}
}

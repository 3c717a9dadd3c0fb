/*
 * Dispatches each settings button action to a response. Register and login start their activities
 * through the fragment's result launchers. Other buttons navigate to a settings subscreen, open a
 * policy URL after logging an analytics event, or show a feedback or logout confirmation dialog.
 * Actions that are not listed fall into the empty else branch and do nothing.
 */
package app.settings2

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import android.content.Intent
import app.coroutines.CoroutineLauncher
import app.actions.ConfirmActionListener
import app.dialog.AlertBuilder
import app.event2.ActiveEventManager
import app.helpers.BugReportClickListener
import app.register.Customization
import app.ui.main.SuggestionClickListener
import app.ui.dispatch.openUrl as handleUri
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity

class SettingsButtonHandler(
	private val fragment: SettingsFragment
) : (SettingsButtonAction) -> Unit {

	override fun invoke(action: SettingsButtonAction) {
		when (action) {
			SettingsButtonAction.REGISTER -> {
				// The customization carries the active event's primary color and the bounce
				// enter/exit animation pair into the started activity. Register and login build
				// identical instances.
				val customization = Customization(
					primaryColor = ActiveEventManager.getPrimaryColor(),
					transitions = intArrayOf(
						events.tracx.cyclehartstichting.R.anim.activity_bounce_enter,
						events.tracx.cyclehartstichting.R.anim.activity_bounce_exit
					)
				)

				// The register intent carries one extra flag in addition to the customization; the
				// login intent carries the customization only.
				fragment.locationPermissionLauncher.launch(
					Intent(
						fragment.requireActivity(),
						RegisterActivity::class.java
					).apply {
						putExtra("extra_uses_poe_editor", true)
						putExtra("extra_customization", customization)
					}
				)
			}
			SettingsButtonAction.LOG_IN -> {
				val customization = Customization(
					primaryColor = ActiveEventManager.getPrimaryColor(),
					transitions = intArrayOf(
						events.tracx.cyclehartstichting.R.anim.activity_bounce_enter,
						events.tracx.cyclehartstichting.R.anim.activity_bounce_exit
					)
				)

				fragment.notificationPermissionLauncher.launch(
					Intent(
						fragment.requireActivity(),
						LoginActivity::class.java
					).apply {
						putExtra("extra_customization", customization)
					}
				)
			}

			// Navigation goes through CoroutineLauncher using the fragment's NavController and the
			// given action ID.
			SettingsButtonAction.UNITS -> CoroutineLauncher.navigate(R.id.action_settingsFragment_to_settingsUnitsFragment, fragment.navController)
			SettingsButtonAction.FEATURES -> CoroutineLauncher.navigate(R.id.action_settingsFragment_to_settingsFeaturesFragment, fragment.navController)
			SettingsButtonAction.APPEARANCE -> CoroutineLauncher.navigate(R.id.action_settingsFragment_to_settingsAppearanceFragment, fragment.navController)

			// URLs
			SettingsButtonAction.PRIVACY_POLICY -> {
				fragment.analytics.tracker.log(AnalyticsEvent("settings_click_privacy_policy", AnalyticsParams.Click()))
				// The current event's privacy policy URL is used when set. With no current event
				// or no URL, the app-wide string resource is opened instead.
				fragment.handleUri(
					ActiveEventManager.currentEventLiveData.value?.privacyPolicyUrl
						?: ActiveEventManager.context.getString(R.string.privacy_policy_url)
				)
			}

			SettingsButtonAction.FEEDBACK -> {
				// The bug report and suggestion buttons both hand off to listeners built from the
				// fragment's email helper. The bug report also receives the current profile value,
				// which can be null.
				AlertBuilder(fragment.requireContext(), 0)
					.setButton1(
						R.string.feedback_report_bug,
						BugReportClickListener(fragment.emailHelper, fragment.requireContext(), fragment.mainViewModel.profileLiveData.value)
					)
					.setButton2(R.string.feedback_suggestion, SuggestionClickListener(fragment.emailHelper, fragment.requireContext(), 1))
					.setPositiveButton(R.string.general_cancel)
					.show()
			}

			SettingsButtonAction.TERMS_OF_USE -> {
				fragment.analytics.tracker.log(AnalyticsEvent("settings_click_terms_of_use", AnalyticsParams.Click()))
				// Uses the same fallback as the privacy policy: the event's terms URL first, then
				// the string resource.
				fragment.handleUri(
					ActiveEventManager.currentEventLiveData.value?.termsUrl
						?: ActiveEventManager.context.getString(R.string.terms_conditions_url)
				)
			}

			SettingsButtonAction.ABOUT -> CoroutineLauncher.navigate(R.id.action_settingsFragment_to_aboutBottomSheetFragment, fragment.navController)

			// Account
			SettingsButtonAction.EDIT_PROFILE -> CoroutineLauncher.navigate(R.id.action_settingsFragment_to_settingsEditProfileFragment, fragment.navController)

			SettingsButtonAction.LOG_OUT -> {
				// "Yes" is wired to the negative button through ConfirmActionListener, so only
				// that choice has a listener; "No" has none attached.
				AlertBuilder(fragment.requireContext(), 0)
					.setSubtitle(R.string.profile_logout_dialog_title)
					.setTitle(R.string.profile_logout_dialog_message)
					.setNegativeButton(R.string.general_yes, ConfirmActionListener(fragment, 3))
					.setPositiveButton(R.string.general_no)
					.show()
			}

			else -> {}
		}
	}
}

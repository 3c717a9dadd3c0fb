/*
 * Runs one of thirty fixed click actions, chosen by an integer index and applied to a single
 * target object stored at construction. A screen that wants a click handler creates an instance
 * with itself, a snackbar or a Kotlin Function0 as target, plus the index of its action. onClick
 * casts the target to the type that index expects, then navigates, records analytics, checks
 * view-model input or launches a coroutine. Indexes 0 to 28 each have their own case and every
 * other value falls to the register-fragment branch, so target and index must match or the cast
 * fails at click time.
 */
package app.clicks;

import android.app.Activity;
import androidx.lifecycle.ViewModelKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TopSmoothScroller;
import app.event.ActionGlobalEventsFilterMapFragment;
import app.helpers.ShareHelper;
import app.race.display.ShortcutNavigation;
import app.ui.DatePickers;
import app.ui.Snackbar;
import app.ui.dispatch.ExtensionsKt;

import androidx.navigation.NavController;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;

import app.preferences.AppPreferences;

import editprofile.ChangePasswordCoroutine;
import editprofile.SaveCountryCoroutine;

import events.tracx.cyclehartstichting.R;

import app.collections.CollectionUtils;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.coroutines.CoroutineLauncher;

import ranking.ActionRankingListToRankingFilterFragment;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

/**
 * Shared click listener; {@link #caseIndex} selects which action runs on {@link #target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; values 0 to 28 pick their own case, and any other value,
	 * negatives included, runs the default branch.
	 */
	public final int caseIndex;
	/**
	 * Receiver of the action, cast in onClick to the type the index expects; a mismatched type
	 * only fails, with ClassCastException, when the view is clicked.
	 */
	public final Object target;

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;

        switch (caseIndex) {
			case 0: {
				CountryListFragment target = (CountryListFragment)this.target;

				((NavController) target.resolver.getValue()).navigateUp();
				return;
			}

			case 1: {
				EventsFilterMapFragment target = (EventsFilterMapFragment)this.target;

				// This overload takes the action resource id first and the controller second,
				// unlike the action-object overload used in case 2.
				CoroutineLauncher.navigate(R.id.action_eventsFilterMapFragment_to_eventFilterFragment, target.getNavController());
				return;
			}

			case 2: {
				EventsOverviewFragment target = (EventsOverviewFragment)this.target;

				CoroutineLauncher.navigate(target.getNavController(), new ActionGlobalEventsFilterMapFragment(null, -1L));
				return;
			}

			case 3: {
				ExploreFragment target = (ExploreFragment)this.target;

				// The analytics event is tracked before navigating, so it is recorded even if the
				// navigation call then throws.
				target.getViewModel().analytics.tracker.track(new AnalyticsEvent("explore_click_notifications", new AnalyticsParams.RankingsParams(0L, 3)));
				CoroutineLauncher.navigate(R.id.action_explore_to_notificationsFragment, target.getNavController());
				return;
			}

			case 4: {
				FollowingFragment target = (FollowingFragment)this.target;

				target.navigateToScanQr();
				return;
			}

			case 5: {
				ParticipantDetailBottomSheetFragment target = (ParticipantDetailBottomSheetFragment)this.target;

				ParticipantDetailViewModel model = target.getViewModel();
				// The participant id is read from the fragment args twice, once for the analytics
				// parameters and once for the share shortcut.
				long participantId = target.getArgs().participantId;
				model.analytics.tracker.track(new AnalyticsEvent("participant_detail_click_share_profile", new AnalyticsParams.ParticipantParams(participantId)));
				ShortcutNavigation.ParticipantShortcut params = new ShortcutNavigation.ParticipantShortcut(target.getArgs().participantId);
				// requireActivity throws IllegalStateException if the fragment is no longer
				// attached when the click arrives.
				ShareHelper.shareEvent(target.requireActivity(), params);
				return;
			}

			case 6: {
				FindParticipantsFragment target = (FindParticipantsFragment)this.target;

				RecyclerView.SmoothScroller scroller = new TopSmoothScroller(target.requireContext());
				// Position 0 is the first adapter item, so the list scrolls back to its top.
				scroller.setTargetPosition(0);
				RecyclerView.LayoutManager layoutManager = target.getBinding().recyclerView.getLayoutManager();
				// With no layout manager attached yet, the click does nothing.
				if (layoutManager != null) {
					layoutManager.startSmoothScroll(scroller);
				}

				return;
			}

			case 7: {
				AnonymousProfileFragment target = (AnonymousProfileFragment)this.target;

				// Only raises the view model's clickEvent flag through setTrue; no navigation
				// happens in this class.
				ExtensionsKt.setTrue(target.getViewModel().clickEvent);
				return;
			}

			case 8: {
				GlobalProfileFragment target = (GlobalProfileFragment)this.target;

				ExtensionsKt.setTrue(target.getViewModel().clickEvent);
				return;
			}

			case 9: {
				CyviRexBottomSheetFragment target = (CyviRexBottomSheetFragment)this.target;

				target.getViewModel().analytics.tracker.track(new AnalyticsEvent("show_qr_click_scan_qr", new AnalyticsParams.RankingsParams(0L, 3)));
				// Here the NavController comes from argsProvider, whose value is cast to
				// NavController.
				CoroutineLauncher.navigate(R.id.action_cyviRexBottomSheetFragment_to_scanQrFragment, (NavController) target.argsProvider.getValue());
				return;
			}

			case 10: {
				ProfileSetupRoleFragment target = (ProfileSetupRoleFragment)this.target;

				// onRoleChosen gets true for any selected role other than PARTICIPANT, null
				// included; for example a selected PARTICIPANT passes false.
				boolean isParticipant = target.getViewModel().selectedRole.getValue() == ProfileRole.PARTICIPANT;
				((ProfileSetupViewModel) target.setupViewModel.getValue()).onRoleChosen(!isParticipant);
				return;
			}

			case 11: {
				RankingListFragment target = (RankingListFragment)this.target;

				target.getRankingViewModel().analytics.tracker.track(new AnalyticsEvent("rankings_click_filter", new AnalyticsParams.RankingsParams(0L, 3)));
				NavController navController = target.getNavController();
				Long id = null;
				long lng;
				SharedPreferences defaultPreferences = AppPreferences.defaultPreferences;
				// The preferences must be set before this listener fires; if they are null,
				// throwUninitializedPropertyAccessException is called and the click ends in an
				// exception instead of navigating.
				if (defaultPreferences == null) {
					Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
					throw null;
				} else {
					// A missing key returns the default -1, so an absent entry and a stored -1
					// both end up as null.
					id = defaultPreferences.getLong("last_viewed_ranking", -1);
					// -1 means no ranking was stored
					if(id == -1) {
						id = null;
					}
				}
				// Null is turned back into -1L, so the filter screen receives the stored id, or
				// -1L when none is stored; for example a stored 42 passes 42.
				lng = id != null ? id : -1L;

				CoroutineLauncher.navigate(navController, new ActionRankingListToRankingFilterFragment(lng));
				return;
			}

			case 12: {
				SettingsFragment target = (SettingsFragment)this.target;

				target.getNavController().navigateUp();
				return;
			}

			case 13: {
				SettingsEditProfileCountryFragment target = (SettingsEditProfileCountryFragment)this.target;

				SettingsEditProfileViewModel model = target.getViewModel();
				boolean valid = true;
				// valid2 is true when no country is chosen; the required error is then shown and
				// saving is skipped, otherwise any earlier error is cleared.
				boolean valid2 = model.country.getValue() == null;
				if (valid2) {
					model.countryError.setValue(R.string.settings_edit_profile_country_required);
					valid=false;
				} else {
					model.countryError.setValue(null);
				}
				if (valid) {
					// The save runs as a coroutine in the view model's scope, so this click
					// returns before it finishes.
					CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new SaveCountryCoroutine(model, null), 3);
				}

				return;
			}

			case 14: {
				SettingsEditProfileDateOfBirthFragment target = (SettingsEditProfileDateOfBirthFragment)this.target;

				Context context = target.requireContext();
				// The picker opens at the stored date of birth, or at today when none is set, with
				// the fragment passed as its second argument.
				LocalDate date = (LocalDate) target.getViewModel().dateOfBirth.getValue();
				DatePickers.show(context,
						target,
						date == null ? LocalDate.now() : date,
						R.style.Veldezo_DatePicker);
				return;
			}

			case 15: {
				SettingsEditProfileGenderFragment target = (SettingsEditProfileGenderFragment)this.target;

				target.getNavArgs().navigateUp();
				return;
			}

			case 16: {
				SettingsEditProfilePasswordFragment target = (SettingsEditProfilePasswordFragment)this.target;

				SettingsEditProfileViewModel model = target.getViewModel();
				// Holds one result per password field, so saving can be blocked when either entry
				// failed.
				Boolean[] valids = new Boolean[2];

				CharSequence current = model.currentPassword.getValue();
				// A field passes only when non-empty and its trimmed length is at least 6; for
				// example "  abc  " is non-empty but trims to 3, so it gets the min-6 error, while
				// an empty or null value gets the required error instead.
				boolean succeeded = current != null && current.length() != 0;
				if(succeeded){
					Object o = model.currentPassword.getValue();
					Intrinsics.checkNotNull(o);
					if(TextUtils.getTrimmedLength((CharSequence)o) >= 6) {
						model.currentPasswordError.setValue(null);
					}else {
						model.currentPasswordError.setValue(R.string.change_password_current_error_min_6_chars);
						succeeded = false;
					}
				}else{
					model.currentPasswordError.setValue(R.string.change_password_current_error_required);
				}

				valids[0]=succeeded;
				// The new password is checked even when the current one failed, so both error
				// messages update on the same click.
				CharSequence next = model.newPassword.getValue();
				succeeded = next != null && next.length() != 0;
				if (succeeded) {
					Object o = model.newPassword.getValue();
					Intrinsics.checkNotNull(o);
					if (TextUtils.getTrimmedLength((CharSequence) o) >= 6) {
						model.newPasswordError.setValue(null);
						succeeded = true;
					} else {
						model.newPasswordError.setValue(R.string.change_password_new_error_min_6_chars);
						succeeded = false;
					}
				}else{
					model.newPasswordError.setValue(R.string.change_password_new_error_required);
				}

				valids[1]=succeeded;

				// contains(false) detects any failed field; for example a valid current password
				// with a new one of "12345" gives [true, false], and no coroutine starts.
				boolean hasInvalidFields = CollectionUtils.asList(valids)
						.contains(false);

				if (!hasInvalidFields){
					// The password change runs as a coroutine in the view model's scope only after
					// both fields passed.
					CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new ChangePasswordCoroutine(model, null), 3);
				}
				return;
			}

			case 17: {
				SettingsEditProfileRoleFragment target = (SettingsEditProfileRoleFragment)this.target;

				// Sets VOLUNTEER whatever role is currently selected.
				target.getViewModel().setRole(ProfileRole.VOLUNTEER);
				return;
			}

			case 18: {
				SettingsEditProfileStartNumberFragment target = (SettingsEditProfileStartNumberFragment)this.target;

				target.getNavController().navigateUp();
				return;
			}

			case 19: {
				SettingsPinCodeFragment target = (SettingsPinCodeFragment)this.target;

				target.getViewModel().submit();
				return;
			}

			case 20: {
				ShortcutListFragment target = (ShortcutListFragment)this.target;

				// navController here is a field whose getValue already yields the controller, so
				// no cast is needed.
				target.navController.getValue().navigateUp();
				return;
			}

			case 21: {
				TimelineFragment target = (TimelineFragment)this.target;

				target.getTimelineViewModel().analytics.tracker.track(new AnalyticsEvent("timeline_click_notifications", new AnalyticsParams.RankingsParams(0L, 3)));
				CoroutineLauncher.navigate(R.id.action_timeline_to_notificationsFragment, target.getNavController());
				return;
			}

			case 22: {
				TrackingMapFragment target = (TrackingMapFragment)this.target;

				target.getNavController().navigateUp();
				return;
			}

			case 23: {
				Snackbar target = (Snackbar)this.target;

				// Dismisses the snackbar this listener was created for.
				target.dismiss();
				return;
			}

			case 24: {
				Function0 target = (Function0)this.target;

				// Runs an arbitrary Kotlin lambda, so callers can reuse this class for actions
				// with no dedicated case; the return value is dropped.
				target.invoke();
				return;
			}
			case 25: {
				MaterialImageFragment target = (MaterialImageFragment)this.target;

				// Both image screens report the click by setting imageClicked to TRUE on their
				// view model.
				target.getViewModel().imageClicked.setValue(Boolean.TRUE);
				return;
			}
			case 26: {
				VeldezoImageFragment target = (VeldezoImageFragment)this.target;

				target.getViewModel().imageClicked.setValue(Boolean.TRUE);
				return;
			}
			case 27: {
				MaterialLoginFragment target = (MaterialLoginFragment)this.target;

				// Back handling is left to the login view model.
				target.getViewModel().onBackClicked();
				return;
			}
			case 28: {
				MaterialChangePasswordFragment target = (MaterialChangePasswordFragment)this.target;

				// getActivity returns null once the fragment is detached, and in that case the
				// click does nothing; otherwise the hosting activity is finished.
				Activity activity = target.getActivity();if(activity!=null)activity.finish();
				return;
			}
			// Catches every index not listed above, so a wrong index paired with any other target
			// type fails here with ClassCastException.
			default: {
				MaterialRegisterFragment target = (MaterialRegisterFragment)this.target;

				Activity activity = target.getActivity();if(activity!=null)activity.finish();
				return;
			}
		}
	}

	/**
	 * Arguments come as target first, then index, the reverse of the field order.
	 */
	public ClickDispatcher(Object target, int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}
}

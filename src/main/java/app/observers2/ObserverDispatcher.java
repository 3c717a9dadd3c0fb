/*
 * Routes LiveData updates to one of many screens. Each instance holds a target screen and a branch
 * number, and onChanged casts both the target and the new value to the types that branch expects.
 * It then updates views, adapters, navigation, analytics or the activity result. The branch is
 * fixed at construction, so whoever creates the observer must pair the number with a matching
 * target type and value type, or the casts throw ClassCastException. Branches 0 to 18 each have
 * their own handler; any other number, including negatives, takes the registration-result path.
 */
package app.observers2;

import android.app.Activity;
import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import androidx.navigation.NavController;

import events.tracx.cyclehartstichting.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.collections.CollectionUtils;
import app.coroutines.CoroutineLauncher;

import app.settings.features.FeatureAdapter;
import features.FeatureDiffCallback;
import settings.units.SettingsUnitsAdapter;
import units.SettingsUnitsDiffCallback;
import app.register.RegisterViewModel;
import password.SubmitLoginCoroutine;
import tracking.AnalyticsObservers;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;
import registration.RegisterResult;
import signup.RegisterAnalytics;
import params.AnalyticsBuilder;
import app.ui.dispatch.ExtensionsKt;
import buildinfo.BuildInfo;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nu.veldezo.event_core.data.model.PoiCache;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.RegisterActivity;

/* Shared LiveData observer; the branch number selects which screen update runs. */
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the handler in onChanged; values 0 to 18 map to specific screens, and every other
     * value falls through to the RegisterActivity handler.
     */
    public final int _branch;
    /**
     * Screen the handler acts on, kept as Object and cast inside each branch, so its real type
     * must match the branch.
     */
    public final Object _target;

    /**
     * Argument order is target first, branch second, which is the reverse of the field order.
     */
    public ObserverDispatcher(Object obj, int i) {
        this._branch = i;
        this._target = obj;
    }

    /**
     * Runs on each LiveData emission; the value's type depends on the branch, for example Boolean
     * for loading flags, Integer for string resource ids and List for adapter contents.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this._branch;
        // Holds View.VISIBLE (0) by default; branch 3 uses it as a visibility value and branches
        // 11 and 12 use it as a hide flag.
        int i3 = 0;
        if (i == 0) {
            SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this._target;
            // The emitted value is ignored; any emission is treated as a finished save and leaves
            // the screen.
            settingsEditProfileDateOfBirthFragment.getNavController().navigateUp();
        } else if (i == 1) {
            SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this._target;
            ((NavController) settingsEditProfileEmailFragment.navController.getValue()).navigateUp();
        } else if (i == 2) {
            SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this._target;
            // A null Integer is passed through as is, so the input field decides how to show or
            // clear the error.
            settingsEditProfileNameFragment.getBinding().inputField.setError((Integer) obj);
        } else if (i == 3) {
            SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this._target;
            Boolean bool = (Boolean) obj;
            View view = settingsEditProfilePasswordFragment.getBinding().saveButton;
            // The save button is shown only while not loading and the loader only while loading,
            // so exactly one of them is visible at a time.
            view.setVisibility(!bool.booleanValue() ? View.VISIBLE : View.GONE);
            View loaderView = settingsEditProfilePasswordFragment.getBinding().loader;
            if (!bool.booleanValue()) {
                // View.GONE is 8, so a false value hides the loader and a true value keeps i3 at
                // 0, which is View.VISIBLE.
                i3 = 8;
            }
            loaderView.setVisibility(i3);
        } else if (i == 4) {
            SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this._target;
            CardView cardView = (CardView) settingsEditProfileStartNumberFragment.getBinding().startNumberPreview.card;
            Animation animation = settingsEditProfileStartNumberFragment.getShakeAnimation();
            // Any emission replays the shake animation on the preview card; the value itself is
            // not read.
            cardView.startAnimation(animation);
        } else if (i == 5) {
            SettingsFeaturesFragment settingsFeaturesFragment = (SettingsFeaturesFragment) this._target;
            FeatureAdapter featureAdapter = settingsFeaturesFragment.adapter;
            List list = (List) obj;
            // The diff is computed while the adapter still holds its old list, since the callback
            // is given the adapter itself; clearing first would leave nothing to compare against.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeatureDiffCallback(featureAdapter, list));
            featureAdapter.features.clear();
            featureAdapter.features.addAll(list);
            // Dispatching after the list swap makes the adapter rebind against the new items with
            // change animations instead of a full refresh.
            diffResult.dispatchUpdatesTo(featureAdapter);
        } else if (i == 6) {
            SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this._target;
            settingsPinCodeFragment.getNavigator().navigateUp();
        } else if (i == 7) {
            SettingsUnitsFragment settingsUnitsFragment = (SettingsUnitsFragment) this._target;
            SettingsUnitsAdapter settingsUnitsAdapter = settingsUnitsFragment.adapter;
            List list2 = (List) obj;
            // Same order as the features branch: diff first, then replace items in place, then
            // dispatch.
            DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(new SettingsUnitsDiffCallback(settingsUnitsAdapter, list2));
            settingsUnitsAdapter.items.clear();
            settingsUnitsAdapter.items.addAll(list2);
            diffResult2.dispatchUpdatesTo(settingsUnitsAdapter);
        } else if (i == 8) {
            ShortcutDetailBottomSheetFragment shortcutDetailBottomSheetFragment = (ShortcutDetailBottomSheetFragment) this._target;
            String str = (String) obj;
            ShortcutViewModel viewModel = shortcutDetailBottomSheetFragment.getViewModel();
            AnalyticsObservers analyticsObservers = viewModel.analytics;
            long j = viewModel.shortcutId;
            // Logs a view event that pairs the view model's shortcut id with the emitted string.
            analyticsObservers.tracker.track(new AnalyticsEvent("custom_shortcut_view", new AnalyticsParams.CustomShortcut(j, str)));
        } else if (i == 9) {
            TimelineFragment timelineFragment = (TimelineFragment) this._target;
            SwipeRefreshLayout refreshLayout = timelineFragment.getBinding().swipeRefreshLayout;
            Boolean bool2 = (Boolean) obj;
            // Mirrors the loading flag onto the pull-to-refresh spinner; a null Boolean would
            // throw on unboxing.
            refreshLayout.setRefreshing(bool2.booleanValue());
        } else if (i == 10) {
            RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) this._target;
            PoiCache poiCache = (PoiCache) obj;
            ListAdapter poiAdapter = raceDetailBottomSheetFragment.poiAdapter;
            List list3 = CollectionsKt.emptyList();
            // A null cache or a cache with null pois both submit an empty list, which clears the
            // POI list.
            if (poiCache != null && poiCache.pois != null) {
                list3 = poiCache.pois;
            }
            poiAdapter.submitList(list3);
        } else if (i == 11) {
            MaterialImageFragment materialImageFragment = (MaterialImageFragment) this._target;
            Boolean bool3 = (Boolean) obj;
            View selectAndStartButton = materialImageFragment.getBinding().selectAndStartButton;
            // The button is hidden while loading or while no image is selected; for example, not
            // loading with nothing selected still sets i3 to 1 and hides it.
            if (bool3.booleanValue() || materialImageFragment.getViewModel().selectedImage.getValue() == null) {
                i3 = 1;
            }
            selectAndStartButton.setVisibility(i3 != 0 ? View.GONE : View.VISIBLE);
            View selectAndStartLoader = materialImageFragment.getBinding().selectAndStartLoader;
            // The loader follows the loading flag alone, so with nothing selected and not loading
            // both views are hidden.
            selectAndStartLoader.setVisibility(bool3.booleanValue() ? View.VISIBLE : View.GONE);
        } else if (i == 12) {
            VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) this._target;
            Boolean bool4 = (Boolean) obj;
            View selectAndStartButton2 = veldezoImageFragment.getBinding().selectAndStartButton;
            // Same rule as the material image screen: a selection is required and loading must be
            // off before the button shows.
            if (bool4.booleanValue() || veldezoImageFragment.getViewModel().selectedImage.getValue() == null) {
                i3 = 1;
            }
            selectAndStartButton2.setVisibility(i3 != 0 ? View.GONE : View.VISIBLE);
            View selectAndStartLoader2 = veldezoImageFragment.getBinding().selectAndStartLoader;
            selectAndStartLoader2.setVisibility(bool4.booleanValue() ? View.VISIBLE : View.GONE);
        } else if (i == 13) {
            VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) this._target;
            veldezoLoginFragment.getBinding().inputField.setError((Integer) obj);
        } else if (i == 14) {
            ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this._target;
            // Both passwords are checked in full before deciding, so errors for both fields appear
            // together instead of stopping at the first.
            RegisterViewModel viewModel2 = changePasswordActivity.getViewModel();
            Boolean[] boolArr = new Boolean[2];
            boolean currentValid;
            // An empty password gets the "required" error rather than the length error.
            if (viewModel2.getCurrentPassword().length() == 0) {
                viewModel2.currentPasswordErrorLive.setValue(R.string.change_password_current_error_required);
                currentValid = false;
            } else if (TextUtils.getTrimmedLength(viewModel2.getCurrentPassword()) < 6) {
                viewModel2.currentPasswordErrorLive.setValue(R.string.change_password_current_error_min_6_chars);
                currentValid = false;
            } else {
                // Passing null clears any earlier error once the value is valid.
                viewModel2.currentPasswordErrorLive.setValue(null);
                currentValid = true;
            }
            boolArr[0] = currentValid;
            boolean newValid = false;
            if (viewModel2.getNewPassword().length() == 0) {
                viewModel2.newPasswordErrorLive.setValue(R.string.change_password_new_error_required);
            } else if (TextUtils.getTrimmedLength(viewModel2.getNewPassword()) < 6) {
                viewModel2.newPasswordErrorLive.setValue(R.string.change_password_new_error_min_6_chars);
            } else {
                viewModel2.newPasswordErrorLive.setValue(null);
                newValid = true;
            }
            boolArr[1] = newValid;
            // The submit coroutine starts only when neither entry in the array is false, meaning
            // both passwords passed.
            if (!CollectionUtils.asList(boolArr).contains(Boolean.FALSE)) {
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new SubmitLoginCoroutine(viewModel2, null), 3);
            }
        } else if (i == 15) {
            VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) this._target;
            // Shows the emitted string resource id, or whatever the field does with null, as the
            // input error.
            veldezoChangePasswordFragment.getBinding().inputField.setError((Integer) obj);
        } else if (i == 16) {
            MaterialForgotPasswordFragment materialForgotPasswordFragment = (MaterialForgotPasswordFragment) this._target;
            Boolean bool6 = (Boolean) obj;
            View resetButton = materialForgotPasswordFragment.getBinding().resetButton;
            resetButton.setVisibility(!bool6.booleanValue() ? View.VISIBLE : View.GONE);
            View resetProgress = materialForgotPasswordFragment.getBinding().resetProgress;
            // Reset button and progress indicator swap visibility on the loading flag, like the
            // password save screen.
            resetProgress.setVisibility(bool6.booleanValue() ? View.VISIBLE : View.GONE);
        } else if (i == 17) {
            VeldezoForgotPasswordFragment veldezoForgotPasswordFragment = (VeldezoForgotPasswordFragment) this._target;
            // Same error-forwarding pattern as the other single-field screens.
            veldezoForgotPasswordFragment.getBinding().inputField.setError((Integer) obj);
        } else if (i != 18) {
            RegisterActivity registerActivity = (RegisterActivity) this._target;
            RegisterResult registerResult = (RegisterResult) obj;
            // Reached for every branch value other than 0 to 18; the emitted value must be a
            // RegisterResult.
            RegisterAnalytics registerAnalytics = (RegisterAnalytics) registerActivity.analyticsLazy.getValue();
            AnalyticsBuilder builder = new RegisterAnalytics.Builder();
            Iterable<Analytics.Provider> iterable = RegisterAnalytics.PROVIDERS;
            // A sign_up event goes out only for providers listed as FIREBASE; other providers in
            // the list are skipped without tracking.
            for (Analytics.Provider provider : iterable) {
                switch (provider) {
                    case FIREBASE:
                        // The builder is built again on each matching provider, each time from the
                        // same empty RegisterAnalytics.Builder.
                        registerAnalytics.tracker.track("sign_up", ExtensionsKt.toBundle(builder.build()));
                        break;
                    default:
                        break;
                }
            }
            ((BuildInfo) registerActivity.buildInfo.getValue()).logRegistration();
            // Registration is logged before the result is set, whatever kind of result it is.
            if (registerResult instanceof RegisterResult.Success) {
                registerActivity.setResult(Activity.RESULT_OK);
            } else if (registerResult instanceof RegisterResult.ConfirmEmail) {
                Intent intent = new Intent();
                intent.putExtra("extra_email", ((RegisterResult.ConfirmEmail) registerResult).email);
                registerActivity.setResult(Activity.RESULT_OK, intent);
            }
            // The activity finishes for every result; a result that is neither Success nor
            // ConfirmEmail finishes without an explicit result code.
            registerActivity.finish();
        } else {
            MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) this._target;
            Number number = (Integer) obj;
            CharSequence charSequence = null;
            // A null resource id leaves charSequence null, which clears the error on the input
            // layout.
            if (number != null) {
                charSequence = materialRegisterFragment.getString(number.intValue());
            }
            materialRegisterFragment.getBinding().inputLayout.setError(charSequence);
        }
    }
}

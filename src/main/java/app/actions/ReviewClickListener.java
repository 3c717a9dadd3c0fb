/*
 * Runs three unrelated dialog actions chosen by actionId, and each branch casts the target to its
 * own type. Id 0 is the leave-a-review answer: it records the review prompt as handled, then opens
 * the store page for this app's package. Id 1 runs a stored no-argument callback. Any other id
 * saves the profile being edited in SettingsEditProfileFragment through that fragment's view
 * model, with a callback built around the fragment.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import app.coroutines.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;


import app.preferences.AppPreferences;
import app.text.UrlUtils;
import app.ui.dispatch.ExtensionsKt;
import events.tracx.cyclehartstichting.R;
import kotlin.jvm.internal.Intrinsics;

import settingsprofile.ProfileSaveCallback;
import settingsprofile.SaveProfileAction;

import java.util.Objects;

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;

public final class ReviewClickListener implements DialogInterface.OnClickListener {

    private final int actionId;

    private final Object target; // ReviewDialogPrompt, callback, or SettingsEditProfileFragment

    public ReviewClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(actionId) {
            case 0: {
                ReviewDialogPrompt reviewDialogPrompt = (ReviewDialogPrompt) target;
                Intrinsics.checkNotNullParameter(reviewDialogPrompt, "this$0");
                SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultPreferences");
                    throw null;
                }
                SharedPreferences.Editor editMe = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editMe, "editMe");
                Boolean shown = true;
                ExtensionsKt.putPreferenceValue(editMe, new kotlin.Pair<>("review_dialog_shown", shown));
                editMe.apply();
                // Both flags are updated before the store page is opened, so the prompt counts as
                // handled even when no app can show the page or the URL is rejected.
                reviewDialogPrompt.reviewDialogShown = false;
                Context context = reviewDialogPrompt.activity;
                // The URL is the fixed details prefix joined with the running app's package name,
                // so it follows whatever package id the build carries.
                String storeUrl = UrlUtils.join("https://play.google.com/store/apps/details?id=", context.getPackageName());
                // A URL that fails URLUtil.isValidUrl is reported with a short toast instead of
                // being launched.
                if (URLUtil.isValidUrl(storeUrl)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        // No installed app handles the VIEW intent, so a short toast tells the
                        // user instead of letting the exception end the click.
                        Toast.makeText(context, context.getString(R.string.error_url_no_app_found), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_url_invalid), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // This is the only branch that accepts a null target; with no callback the click
                // does nothing.
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            default: {
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) target;
                Intrinsics.checkNotNullParameter(settingsEditProfileFragment, "this$0");
                SettingsEditProfileViewModel viewModel = settingsEditProfileFragment.getViewModel();
                // The callback is built around the fragment and handed to SaveProfileAction
                // together with the view model.
                ProfileSaveCallback saveCallback = new ProfileSaveCallback(settingsEditProfileFragment);
                // Throws NullPointerException at once if getViewModel returned null, before any
                // coroutine is launched.
                Objects.requireNonNull(viewModel);
                // Saving runs in the view model's scope, so it is cancelled if that view model is
                // cleared before it ends.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SaveProfileAction(viewModel, saveCallback, null), 3);
            }
        }
    }
}
